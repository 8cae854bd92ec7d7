/*
 * Wraps a Configuration's locale list in a LocaleSnapshot; Configuration.getLocales exists only
 * from API level 24 onward.
 */
package unnamed;

import android.content.res.Configuration;

/** AndroidX core's ConfigurationCompat. */
public final class LocaleConverter {
    private LocaleConverter() {
    }

    public static LocaleSnapshot fromConfiguration(Configuration configuration) {
        return new LocaleSnapshot(new PlatformLocales(configuration.getLocales()));
    }
}
