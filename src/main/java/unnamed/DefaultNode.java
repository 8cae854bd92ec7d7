/*
 * A concrete Node that only passes its owner to the Node constructor.
 */
package unnamed;

public final class DefaultNode extends Node {
    public DefaultNode(NodeOwner owner) {
        super(owner);
    }
}
