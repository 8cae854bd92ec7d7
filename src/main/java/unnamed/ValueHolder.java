/*
 * A plain mutable holder: seven public object slots with no logic, shared by reference between
 * code that reads and writes them.
 */
package unnamed;

/**
 * Kotlin's Ref.ObjectRef: a mutable reference captured by lambdas ({@code value}). Builders use
 * the six numbered slots.
 */
public final class ValueHolder {
    public Object value;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
}
