/*
 * Wraps one platform LocaleList, a type available from API 24, as items.
 */
package unnamed;

import android.os.LocaleList;

/** AndroidX core's wrapper of the platform LocaleList. */
public final class PlatformLocales {
    public final LocaleList items;

    public PlatformLocales(LocaleList items) {
        this.items = items;
    }
}
