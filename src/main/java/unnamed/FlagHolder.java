/*
 * Mutable holder whose public handler field is typed Object, so readers must cast it.
 */
package unnamed;

/** Holds the handler that FlagDispatchTask hands flag pairs to. */
public class FlagHolder {
    public Object handler;
}
