/*
 * Base for random generators; the constructor ignores its int argument.
 */
package unnamed;

/** Kotlin's kotlin.random.Random; the constructor's argument is left over from merged classes. */
public abstract class BaseRandom extends kotlin.random.Random {
    public BaseRandom(int unusedKind) {
    }
}
