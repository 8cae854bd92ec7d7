/*
 * Moves the results card with the finger. On down it records the finger's screen y and the card's
 * window y in shared holders, on move it passes the card's new y to the move helper, and on up or
 * cancel it runs the release action. The holders are separate objects, so the start positions
 * outlive a single onTouch call.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.belnoren.relist_app.BubbleOverlayService;

/** Drags the results card up or down by its handle; fromBottom when its offset counts up from the bottom edge. */
public final class PhotoDragListener implements View.OnTouchListener {
    public final BubbleOverlayService service;
    public final View card;
    public final DragState startRawY;
    public final TouchState startY;
    public final boolean fromBottom;
    public final DragReleaseAction release;
    public final DragHelper move;

    public PhotoDragListener(BubbleOverlayService service, View card, DragState startRawY, TouchState startY, boolean fromBottom, DragReleaseAction release, DragHelper move) {
        this.service = service;
        this.card = card;
        this.startRawY = startRawY;
        this.startY = startY;
        this.fromBottom = fromBottom;
        this.release = release;
        this.move = move;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw y is relative to the screen, so it stays steady while the card moves under
                // the finger.
                startRawY.value = event.getRawY();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) card.getLayoutParams();
                // Null layout params count as a start y of 0.
                startY.value = params != null ? params.y : 0;
                card.setAlpha(0.85f);
                // Returning true on down is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getRawY() - startRawY.value);
                // With fromBottom the window y counts up from the bottom edge, so dragging down
                // lowers it: start 300 and a 50-pixel drag down gives 250, otherwise 350.
                move.invoke(fromBottom ? startY.value - delta : startY.value + delta);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release.invoke();
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }
}
