/*
 * Two readiness states, NOT_READY then READY, in declaration order.
 */
package unnamed;

public enum ScanState {
    NOT_READY,
    READY
}
