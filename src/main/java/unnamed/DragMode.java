/*
 * Seven constants, one for each gesture kind; the four corner modes name the corner being moved.
 */
package unnamed;

/** What a touch on the crop view is doing: nothing, moving the rect, dragging one corner, or drawing a new rect. */
public enum DragMode {
    NONE,
    MOVE,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    CREATE
}
