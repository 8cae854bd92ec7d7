/*
 * Wraps the Context-taking MediaRecorder constructor so callers get a new recorder tied to that
 * context.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;

/** A MediaRecorder bound to a context (API 31+). */
public final class RecorderFactory {
    private RecorderFactory() {
    }

    public static MediaRecorder create(Context context) {
        return new MediaRecorder(context);
    }
}
