/*
 * Keeps the Throwable given at construction, unchanged, in a final field.
 */
package unnamed;

/** The failed Outcome, holding its exception. */
public final class Failure extends Outcome {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
