/*
 * Maps a fractional box to a clamped pixel rectangle with no state, and answers a list or null.
 */
package unnamed;

import java.util.List;

/** Places a box given as fractions (left, top, right, bottom) inside a frame given in pixels. */
public final class TileLayoutSolver {
    private TileLayoutSolver() {
    }

    /**
     * The box's pixel left, top, right, bottom inside the frame, kept within width x height; null
     * when the box is not four numbers or leaves less than one pixel.
     */
    public static List<Integer> solve(int width, int height, List box, List frame) {
        // Only box is checked for type; frame must be a non-null list of four Numbers.
        if (box == null || box.size() != 4 || frame.size() != 4) {
            return null;
        }
        for (Object value : box) {
            if (!(value instanceof Number)) {
                return null;
            }
        }
        float frameLeft = ((Number) frame.get(0)).floatValue();
        float frameTop = ((Number) frame.get(1)).floatValue();
        float frameWidth = ((Number) frame.get(2)).floatValue() - frameLeft;
        float frameHeight = ((Number) frame.get(3)).floatValue() - frameTop;
        // Example: frame [100, 50, 900, 650] gives width 800 and height 600, and box [0.25, 0.5,
        // 0.75, 1.0] maps to 300, 350, 700, 650 before clamping.
        int left = MathUtil.clamp(Math.round(frameLeft + ((Number) box.get(0)).floatValue() * frameWidth), 0, width);
        int top = MathUtil.clamp(Math.round(frameTop + ((Number) box.get(1)).floatValue() * frameHeight), 0, height);
        int right = MathUtil.clamp(Math.round(frameLeft + ((Number) box.get(2)).floatValue() * frameWidth), 0, width);
        int bottom = MathUtil.clamp(Math.round(frameTop + ((Number) box.get(3)).floatValue() * frameHeight), 0, height);
        // An inverted box, or one that clamping squeezes flat against an edge, fails here.
        if (right - left < 1 || bottom - top < 1) {
            return null;
        }
        return ArrayUtil.listOf(left, top, right, bottom);
    }
}
