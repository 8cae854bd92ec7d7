/*
 * Queries the content providers that answer the emoji-font action. It builds an EmojiConfig for
 * the first provider that belongs to a system app.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.FontRequest;

/** Finds the system's downloadable-emoji font provider; null when the device has none. */
public final class EmojiConfigFactory {
    private EmojiConfigFactory() {
    }

    public static EmojiConfig create(Context context) {
        // Flags 0 asks for no extra matching options; every provider that answers the action is
        // listed.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            // Only system-installed providers count, so a user-installed app that offers the
            // action is skipped. Entries without providerInfo or applicationInfo are skipped too.
            if (provider != null && provider.applicationInfo != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // The font query string is fixed; the authority and the package come from the
                // matched provider.
                return new EmojiConfig(new FontMetadataLoader(context, new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font")));
            }
        }
        return null;
    }
}
