/*
 * A single-method test that accepts or rejects a given Android View.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean test(View view);
}
