/*
 * Base for objects that keep a fixed reference to their owner, set once at construction.
 */
package unnamed;

/** A node that belongs to an owner. */
public abstract class Node {
    public final NodeOwner owner;

    public Node(NodeOwner owner) {
        this.owner = owner;
    }
}
