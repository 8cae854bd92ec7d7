/*
 * Carries a single final Throwable field, set once at construction.
 */
package unnamed;

/** The in_app_purchase plugin's callback result: the error of a call into Dart, or null. */
public final class ErrorResult {
    public final Throwable error;

    public ErrorResult(Throwable error) {
        this.error = error;
    }
}
