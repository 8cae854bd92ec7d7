/*
 * One entry point maps a numeric id to the object built for it.
 */
package unnamed;

/** The root component of ServiceGraph: its bindings build dependency #id of a graph. */
public interface ComponentRoot {
    Object provide(int id, ServiceGraph graph);
}
