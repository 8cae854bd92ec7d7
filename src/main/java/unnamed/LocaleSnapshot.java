/*
 * Gives indexed access to a locale list by passing get on to the wrapped list's items.
 */
package unnamed;

import java.util.Locale;

/** AndroidX core's LocaleListCompat. */
public final class LocaleSnapshot {
    public final PlatformLocales list;

    public LocaleSnapshot(PlatformLocales list) {
        this.list = list;
    }

    public Locale get(int index) {
        return list.items.get(index);
    }
}
