/*
 * One static method that always throws NoWhenBranchMatchedException, with no message.
 */
package unnamed;

/** Kotlin's NoWhenBranchMatchedException thrower. */
public final class Errors {
    private Errors() {
    }

    public static void throwNoWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
