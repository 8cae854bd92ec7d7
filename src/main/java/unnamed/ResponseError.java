/*
 * Carries the int reason of a failed capture, fixed at construction.
 */
package unnamed;

/** Why a capture failed. */
public final class ResponseError {
    public final int reason;

    public ResponseError(int reason) {
        this.reason = reason;
    }
}
