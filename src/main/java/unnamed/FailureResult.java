/*
 * ResultState for a failure that keeps its Throwable; toString shows it as FAILURE (message) and
 * needs error to be non-null.
 */
package unnamed;

public final class FailureResult extends ResultState {
    public final Throwable error;

    public FailureResult(Throwable th) {
        this.error = th;
    }

    @Override // java.lang.Object
    public final String toString() {
        return TextFormatter.concat("FAILURE (", this.error.getMessage(), ")");
    }
}
