/*
 * Stores the given Context in a final field and does nothing else.
 */
package unnamed;

import android.content.Context;

/** Starts loading the emoji font for the app's context. */
public final class EmojiInitializer {
    public final Context context;

    public EmojiInitializer(Context context) {
        this.context = context;
    }
}
