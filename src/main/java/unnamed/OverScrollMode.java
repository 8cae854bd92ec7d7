/*
 * Declares the three platform over-scroll modes plus UNKNOWN, in that order.
 */
package unnamed;

/** The webview_flutter_android Pigeon enum of a view's over-scroll modes. */
public enum OverScrollMode {
    ALWAYS,
    IF_CONTENT_SCROLLS,
    NEVER,
    UNKNOWN
}
