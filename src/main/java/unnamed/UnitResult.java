/*
 * Holds the kotlin.Unit singleton for Java callers; the class cannot be instantiated.
 */
package unnamed;

/** Kotlin's Unit, as the value that Unit-returning lambdas answer. */
public final class UnitResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitResult() {
    }
}
