/*
 * Single method; whether create returns a new object or a shared one is up to each implementation.
 */
package unnamed;

/** A Dagger-style provider: create() makes or hands out its instance. */
public interface InstanceProvider {
    Object create();
}
