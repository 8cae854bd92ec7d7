/*
 * Declaration order sets each ordinal, so reordering changes any ordinal-based encoding.
 */
package unnamed;

/** The webview_flutter_android Pigeon enum of window-insets types. */
public enum InsetsType {
    SYSTEM_BARS,
    DISPLAY_CUTOUT,
    CAPTION_BAR,
    IME,
    MANDATORY_SYSTEM_GESTURES,
    NAVIGATION_BARS,
    STATUS_BARS,
    SYSTEM_GESTURES,
    TAPPABLE_ELEMENT
}
