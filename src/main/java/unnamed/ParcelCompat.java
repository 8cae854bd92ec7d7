/*
 * Reads the Intent stored under result_data with the typed getParcelableExtra overload, which
 * exists only from API 33.
 */
package unnamed;

import android.content.Intent;

/** Typed parcelable extras (API 33+). */
public final class ParcelCompat {
    private ParcelCompat() {
    }

    public static Object getResultDataExtra(Intent intent) {
        return intent.getParcelableExtra("result_data", Intent.class);
    }
}
