/*
 * Touch overlay for choosing a rectangular region. onDraw dims the area around cropRect (held in
 * view pixels), outlines it and adds four corner handles. onSizeChanged places the first
 * rectangle, either from initialRect fractions or as a centered default. On press, onTouchEvent
 * picks a drag mode from the corner handles or the rectangle, and it applies that mode on each
 * move. On release or cancel it replaces a too small new rectangle with a default sized one.
 * Drawing and hit testing share getCornerPoints, whose corner order must match the drag modes
 * paired with it on press.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public final class CropOverlayView extends View {
    /**
     * Display density, used to convert every dp size below to pixels.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final Paint borderPaint;
    public final Paint cornerPaint;
    public final Paint shadowPaint;
    public final Paint handlePaint;
    public final Paint handleStrokePaint;
    public final float handleRadius;
    /**
     * Radius in pixels (34dp) within which a press grabs a corner handle, much larger than the
     * drawn handle.
     */
    public final float touchSlop;
    /**
     * Smallest width and height, in pixels, that corner resizing allows.
     */
    public final float minSize;
    public final RectF cropRect = new RectF();
    public DragMode dragMode;
    /**
     * Press position, which stays as the fixed corner while a new rectangle is drawn.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Previous touch position, used for the deltas of a move drag.
     */
    public float lastX;
    public float lastY;
    /**
     * Four numbers: left, top, right and bottom as fractions of the view size. They are read only
     * when the first nonzero size arrives.
     */
    public List initialRect;

    public CropOverlayView(Context context, int minSizeDp) {
        super(context);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(""));
        this.shadowPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Color.parseColor(""));
        this.borderPaint = paint2;
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(Color.parseColor(""));
        paint3.setStyle(Paint.Style.STROKE);
        float strokeWidth = 3.0f * density;
        paint3.setStrokeWidth(strokeWidth);
        this.cornerPaint = paint3;
        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setColor(Color.WHITE);
        this.handlePaint = paint4;
        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setColor(Color.parseColor(""));
        paint5.setStyle(Paint.Style.STROKE);
        paint5.setStrokeWidth(strokeWidth);
        this.handleStrokePaint = paint5;
        this.handleRadius = 11.0f * density;
        this.touchSlop = 34.0f * density;
        this.minSize = minSizeDp * density;
        this.dragMode = DragMode.NONE;
        this.setContentDescription("Resizable product selection");
    }

    // A set bit in mask keeps the current edge: 1 left, 2 top, 4 right, 8 bottom
    public static void resizeCropRect(CropOverlayView view, float left, float top, float right,
            float bottom, int mask) {
        // The clamps use the edges as they were before this call, since all arguments are
        // evaluated before set, so a moved left edge stays between 0 and right minus minSize.
        // Example: with rect (200, 200, 600, 600) and minSize 100, a top-left drag to x 550 gives
        // left = clamp(550, 0, 500) = 500.
        RectF rect = view.cropRect;
        float newLeft = (mask & 1) != 0 ? rect.left : left;
        float newTop = (mask & 2) != 0 ? rect.top : top;
        float newRight = (mask & 4) != 0 ? rect.right : right;
        float newBottom = (mask & 8) != 0 ? rect.bottom : bottom;
        float minSize = view.minSize;
        rect.set(
                MathUtil.clamp(newLeft, 0.0f, rect.right - minSize),
                MathUtil.clamp(newTop, 0.0f, rect.bottom - minSize),
                MathUtil.clamp(newRight, rect.left + minSize, view.getWidth()),
                MathUtil.clamp(newBottom, rect.top + minSize, view.getHeight())
        );
    }

    /**
     * Order is top-left, top-right, bottom-left, bottom-right; onTouchEvent pairs the list with
     * drag modes in that same order.
     */
    public final List getCornerPoints() {
        PriceEntry[] corners = new PriceEntry[4];
        corners[0] = new PriceEntry(this.cropRect.left, this.cropRect.top);
        corners[1] = new PriceEntry(this.cropRect.right, this.cropRect.top);
        corners[2] = new PriceEntry(this.cropRect.left, this.cropRect.bottom);
        corners[3] = new PriceEntry(this.cropRect.right, this.cropRect.bottom);
        return ArrayUtil.listOf(corners);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-sized rectangle draws nothing, not even the shadow, as happens right after a
        // press that starts a new selection.
        if (cropRect.isEmpty()) {
            return;
        }
        // Four non-overlapping shadow bands: full width above and below the rectangle, and left
        // and right of it between its top and bottom.
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), cropRect.top, shadowPaint);
        canvas.drawRect(0.0f, cropRect.top, cropRect.left, cropRect.bottom, shadowPaint);
        canvas.drawRect(cropRect.right, cropRect.top, (float) getWidth(), cropRect.bottom,
                shadowPaint
        );
        canvas.drawRect(0.0f, cropRect.bottom, (float) getWidth(), (float) getHeight(),
                shadowPaint
        );
        canvas.drawRect(cropRect, borderPaint);
        float scale = density;
        // Rounded 12dp outline drawn over the plain border fill.
        canvas.drawRoundRect(cropRect, scale * 12.0f, scale * 12.0f, cornerPaint);
        for (PriceEntry cornerPoint : (List<PriceEntry>) getCornerPoints()) {
            float cornerX = ((Number) cornerPoint.first).floatValue();
            float cornerY = ((Number) cornerPoint.second).floatValue();
            // Each handle is filled white, then outlined at the same radius.
            canvas.drawCircle(cornerX, cornerY, handleRadius, handlePaint);
            canvas.drawCircle(cornerX, cornerY, handleRadius, handleStrokePaint);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is ignored. An existing rectangle keeps its pixel position on later size
        // changes and is not rescaled.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (!cropRect.isEmpty()) {
            return;
        }
        List rect = initialRect;
        if (rect != null) {
            // Stored fractions of the view size
            cropRect.set(
                    ((Number) rect.get(0)).floatValue() * (float) w,
                    ((Number) rect.get(1)).floatValue() * (float) h,
                    ((Number) rect.get(2)).floatValue() * (float) w,
                    ((Number) rect.get(3)).floatValue() * (float) h
            );
        } else {
            // Default width is 62% of the view width, and height is the smaller of 42% of the view
            // height and 1.15 times that width, centered. Example: a 1000 by 2000 view gives 620
            // by min(840, 713) = 713, so (190, 643.5, 810, 1356.5).
            float width = (float) w;
            float rectWidth = 0.62f * width;
            float height = (float) h;
            float rectHeight = Math.min(0.42f * height, 1.15f * rectWidth);
            cropRect.set((width - rectWidth) / 2.0f, (height - rectHeight) / 2.0f, (width + rectWidth) / 2.0f,
                    (height + rectHeight) / 2.0f);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes every event but changes nothing.
        if (!isEnabled()) {
            return true;
        }
        // Clamping to the view keeps every edge taken from a touch inside the view.
        float x = MathUtil.clamp(event.getX(), 0.0f, (float) getWidth());
        float y = MathUtil.clamp(event.getY(), 0.0f, (float) getHeight());
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    switch (dragMode) {
                    case MOVE:
                        // The offset is clamped so the rectangle stays inside the view. With left
                        // at 10 and dx of -30, it moves by only -10.
                        float dx = x - lastX;
                        float dy = y - lastY;
                        cropRect.offset(
                                MathUtil.clamp(dx, -cropRect.left, (float) getWidth() - cropRect.right),
                                MathUtil.clamp(dy, -cropRect.top, (float) getHeight() - cropRect.bottom)
                        );
                        break;
                    case TOP_LEFT:
                        // Each mask keeps the opposite corner: 12 keeps right and bottom, 9 keeps
                        // left and bottom, 6 keeps top and right, and 3 keeps left and top.
                        resizeCropRect(this, x, y, 0.0f, 0.0f, 12);
                        break;
                    case TOP_RIGHT:
                        resizeCropRect(this, 0.0f, y, x, 0.0f, 9);
                        break;
                    case BOTTOM_LEFT:
                        resizeCropRect(this, x, 0.0f, 0.0f, y, 6);
                        break;
                    case BOTTOM_RIGHT:
                        resizeCropRect(this, 0.0f, 0.0f, x, y, 3);
                        break;
                    case CREATE:
                        // The press point stays fixed and the rectangle spans to the finger in any
                        // direction.
                        cropRect.set(Math.min(touchDownX, x), Math.min(touchDownY, y), Math.max(touchDownX, x),
                                Math.max(touchDownY, y));
                        break;
                    case NONE:
                        break;
                    default:
                        Errors.throwNoWhenBranchMatched();
                        return false;
                    }
                    // Updated after every move, whatever the mode, so the next move delta starts
                    // from here.
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                // ACTION_UP and ACTION_CANCEL both reach the release handling below; any other
                // action goes to View.
                if (action != MotionEvent.ACTION_CANCEL) {
                    return super.onTouchEvent(event);
                }
            }
            // A too small new selection is replaced by a default sized one around the touch point
            if (dragMode == DragMode.CREATE && (cropRect.width() < minSize || cropRect.height() < minSize)) {
                // Default width is 52% of the view width, capped at 360dp. Height is the smaller
                // of 34% of the view height and 1.1 times that width. The rectangle is centered on
                // the release point, then shifted back inside the view. Example: a 1000 by 2000
                // view at density 2 gives 520 by min(680, 572) = 572.
                float fixedWidth = Math.min((float) getWidth() * 0.52f, density * 360.0f);
                float fixedHeight = Math.min((float) getHeight() * 0.34f, 1.1f * fixedWidth);
                float halfWidth = fixedWidth / 2.0f;
                float halfHeight = fixedHeight / 2.0f;
                cropRect.set(x - halfWidth, y - halfHeight, halfWidth + x, halfHeight + y);
                if (cropRect.left < 0.0f) {
                    cropRect.offset(-cropRect.left, 0.0f);
                }
                if (cropRect.top < 0.0f) {
                    cropRect.offset(0.0f, -cropRect.top);
                }
                if (cropRect.right > (float) getWidth()) {
                    cropRect.offset((float) getWidth() - cropRect.right, 0.0f);
                }
                if (cropRect.bottom > (float) getHeight()) {
                    cropRect.offset(0.0f, (float) getHeight() - cropRect.bottom);
                }
            }
            dragMode = DragMode.NONE;
            invalidate();
            return true;
        }
        // Keeps a scrolling parent from intercepting the rest of the gesture.
        ViewParent parent = this.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        touchDownX = x;
        touchDownY = y;
        lastX = x;
        lastY = y;
        List edgeModes = ArrayUtil.listOf(new DragMode[] { DragMode.TOP_LEFT, DragMode.TOP_RIGHT,
                DragMode.BOTTOM_LEFT, DragMode.BOTTOM_RIGHT });
        // Each corner point paired with the drag mode of that corner
        ArrayList corners = CollectionUtil.zip(getCornerPoints(), edgeModes);
        PriceEntry edgeGrab = null;
        // Corners are checked in getCornerPoints order and the first within touchSlop wins, so
        // when corners lie close together top-left takes precedence.
        for (Object item : corners) {
            PriceEntry entry = (PriceEntry) item;
            PriceEntry cornerPoint = (PriceEntry) entry.first;
            float deltaX = ((Number) cornerPoint.first).floatValue() - x;
            float deltaY = ((Number) cornerPoint.second).floatValue() - y;
            if (deltaY * deltaY + deltaX * deltaX <= touchSlop * touchSlop) {
                edgeGrab = entry;
                break;
            }
        }
        DragMode mode = edgeGrab != null ? (DragMode) edgeGrab.second : null;
        if (mode == null) {
            // Off the handles, a press inside the rectangle moves it and a press outside starts a
            // new one.
            mode = cropRect.contains(x, y) ? DragMode.MOVE : DragMode.CREATE;
        }
        dragMode = mode;
        if (mode == DragMode.CREATE) {
            // The new rectangle starts with zero size at the press point and grows on each move.
            cropRect.set(x, y, x, y);
        }
        invalidate();
        return true;
    }
}
