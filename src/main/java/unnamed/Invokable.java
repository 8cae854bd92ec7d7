/*
 * One no-argument method returning Object; callers decide what the result means.
 */
package unnamed;

/** Kotlin's Function0. */
public interface Invokable {
    Object invoke();
}
