/*
 * Stands in for the system's media-projection binder so screen-capture consent can be granted in
 * tests. grantedData packs a fresh instance's binder into result data under
 * EXTRA_MEDIA_PROJECTION, the form the capture code reads. start and registerCallback collect
 * callbacks and stop calls onStop on each, so a test can end the projection and see the app's stop
 * handling run. It reports video-only capture and returns fixed, inert values for the rest of the
 * interface.
 */
package com.belnoren.relist_app;

import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/** The system's side of a granted screen-capture consent: the projection token in the result data. */
public final class ProjectionGrant extends IMediaProjection.Stub {
    /**
     * Shared by start, registerCallback and unregisterCallback; stop walks it in registration
     * order.
     */
    public final List<IMediaProjectionCallback> callbacks = new ArrayList<>();
    public boolean started;
    public boolean stopped;

    /** Result data as the consent activity returns it when the user allows capture. */
    public static Intent grantedData() {
        Intent data = new Intent();
        // Each call creates its own grant, so no callbacks or flags carry over between consents.
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new ProjectionGrant().asBinder());
        return data;
    }

    @Override
    public void start(IMediaProjectionCallback callback) {
        started = true;
        callbacks.add(callback);
    }

    @Override
    public void stop() throws RemoteException {
        // Calling onStop on every registered callback mirrors the system revoking the projection,
        // which the recorder must treat as a stop.
        stopped = true;
        for (IMediaProjectionCallback callback : callbacks) {
            callback.onStop();
        }
    }

    @Override
    public boolean canProjectAudio() {
        return false;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public boolean canProjectSecureVideo() {
        return false;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        // Returns the requested flags unchanged, so virtual-display creation sees exactly what the
        // app asked for.
        return flags;
    }

    @Override
    public void registerCallback(IMediaProjectionCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(IMediaProjectionCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public android.app.ActivityOptions.LaunchCookie getLaunchCookie() {
        return null;
    }

    @Override
    public int getTaskId() {
        return -1;
    }

    @Override
    public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) {
    }

    @Override
    public void setTaskId(int taskId) {
    }

    @Override
    public boolean isValid() {
        // Always valid, so the capture code never rejects this token as expired.
        return true;
    }

    @Override
    public void notifyVirtualDisplayCreated(int displayId) {
    }
}
