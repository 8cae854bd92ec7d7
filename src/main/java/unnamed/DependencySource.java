/*
 * One method that returns an Object; callers get whatever the implementation supplies.
 */
package unnamed;

/** Dagger's Provider as bundled with ServiceFactory: get() hands out the dependency. */
public interface DependencySource {
    Object get();
}
