/*
 * A click handler whose fields change meaning with tag: the first constructor serves tags 0 and 1,
 * and the second serves tag 2. A tag paired with the wrong constructor fails with a
 * ClassCastException in onClick.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.belnoren.relist_app.BubbleOverlayService;

/**
 * Merged click listeners. Tags 0 and 1 pick Bug or Idea on the feedback form; tag 2 switches the
 * CeX total between cash and voucher, saves the choice and redraws the totals.
 */
public final class ToggleListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int tag;

    public ToggleListener(ValueHolder type, Button bug, Button idea, int tag) {
        this.first = type;
        this.second = bug;
        this.third = idea;
        this.tag = tag;
    }

    public ToggleListener(ActionFlag voucher, SharedPreferences preferences, ValueHolder totals, int tag) {
        this.first = voucher;
        this.second = preferences;
        this.third = totals;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // Flips the flag, saves it under "totals_voucher" with apply, which writes asynchronously,
        // then runs the redraw function held in totals at click time.
        if (tag == 2) {
            ActionFlag voucher = (ActionFlag) first;
            voucher.value = !voucher.value;
            ((SharedPreferences) second).edit().putBoolean("totals_voucher", voucher.value).apply();
            ((Invokable) ((ValueHolder) third).value).invoke();
            return;
        }
        ValueHolder type = (ValueHolder) first;
        // Any tag other than 0 stores "idea".
        type.value = tag == 0 ? "bug" : "idea";
        BubbleOverlayService.updateTypeButtons((Button) second, type, (Button) third);
    }
}
