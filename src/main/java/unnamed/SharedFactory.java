/*
 * kind is fixed at construction and the class has no other state or behaviour.
 */
package unnamed;

/** A merged factory class: kind selects which of the merged classes an instance is. */
public final class SharedFactory {
    public final int kind;

    public SharedFactory(int kind) {
        this.kind = kind;
    }
}
