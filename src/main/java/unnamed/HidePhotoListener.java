/*
 * Each click flips photoVisible and hands the new value to setShown, which is static so other code
 * can call it directly. setShown updates the flag and the button first, then the overlay's
 * visibility and its window touch flag. The flag therefore stays right even when there is no
 * overlay or no button.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

/** "Hide photo" / "Show photo": the captured photo overlay goes away and lets touches through, or comes back. */
public final class HidePhotoListener implements View.OnClickListener {
    public final ActionFlag photoVisible;
    public final Button button;
    public final ValueHolder photoOverlay;
    public final WindowManager windowManager;

    public HidePhotoListener(ActionFlag photoVisible, Button button, ValueHolder photoOverlay, WindowManager windowManager) {
        this.photoVisible = photoVisible;
        this.button = button;
        this.photoOverlay = photoOverlay;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View view) {
        setShown(!photoVisible.value, photoVisible, button, photoOverlay, windowManager);
    }

    public static void setShown(boolean shown, ActionFlag photoVisible, Button button, ValueHolder photoOverlay, WindowManager windowManager) {
        photoVisible.value = shown;
        if (button != null) {
            button.setText(shown ? "Hide photo" : "Show photo");
        }
        View overlay = (View) photoOverlay.value;
        if (overlay == null) {
            return;
        }
        overlay.setVisibility(shown ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = overlay.getLayoutParams();
        // Only an overlay added as a window carries WindowManager.LayoutParams; for any other view
        // there is no window layout to update.
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams window = (WindowManager.LayoutParams) params;
            // Hiding sets FLAG_NOT_TOUCHABLE so taps pass through to what lies below; showing
            // clears just that bit and keeps the other flags.
            window.flags = shown ? window.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE : window.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            try {
                windowManager.updateViewLayout(overlay, window);
            } catch (RuntimeException ignored) {
                // The overlay is no longer shown.
            }
        }
    }
}
