/*
 * A click does nothing while busy is set. Otherwise, when tiles are shown, the result view is
 * removed first; then setShown flips tilesVisible and updates the list's visibility and the button
 * text. setShown is static, so the same update can be applied without a click.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.belnoren.relist_app.BubbleOverlayService;

/** "Hide tiles" / "Show tiles": the results list folds away (closing any open card) or comes back; not while busy. */
public final class HideTilesListener implements View.OnClickListener {
    public final ActionFlag busy;
    public final ActionFlag tilesVisible;
    public final ScrollView scrollView;
    public final Button button;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final WindowManager windowManager;
    public final BubbleOverlayService service;

    public HideTilesListener(ActionFlag busy, ActionFlag tilesVisible, ScrollView scrollView, Button button, ValueHolder panel, ValueHolder openItem,
            WindowManager windowManager, BubbleOverlayService service) {
        this.busy = busy;
        this.tilesVisible = tilesVisible;
        this.scrollView = scrollView;
        this.button = button;
        this.panel = panel;
        this.openItem = openItem;
        this.windowManager = windowManager;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (busy.value) {
            return;
        }
        // Read before setShown changes it, so the removal runs only when hiding, never when
        // showing.
        if (tilesVisible.value) {
            BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
        }
        setShown(!tilesVisible.value, tilesVisible, scrollView, button);
    }

    public static void setShown(boolean shown, ActionFlag tilesVisible, ScrollView scrollView, Button button) {
        tilesVisible.value = shown;
        // GONE rather than INVISIBLE, so the hidden list takes no space in its parent.
        scrollView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // A null button is allowed; then only the flag and the list change.
        if (button != null) {
            button.setText(shown ? "Hide tiles" : "Show tiles");
        }
    }
}
