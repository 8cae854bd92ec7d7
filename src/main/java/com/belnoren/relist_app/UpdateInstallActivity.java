/*
 * Opened from the update-ready notification, it passes itself to an InstallRunnable on
 * UpdateDownloader's executor, away from the main thread.
 */
package com.belnoren.relist_app;

import android.app.Activity;
import android.os.Bundle;

import unnamed.InstallRunnable;
import unnamed.UpdateDownloader;

public final class UpdateInstallActivity extends Activity {

    public static final int RESULT_NONE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UpdateDownloader.EXECUTOR.execute(new InstallRunnable(1, this));
    }
}
