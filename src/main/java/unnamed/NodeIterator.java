/*
 * Iterator with three modes, set by the constructor used. Mode 0 wraps a map-entry iterator and
 * yields its keys; its remove drops the current entry, clears the entry's collection and subtracts
 * that collection's size from the source's total. Modes 1 and 2 walk the leaves of a binary tree
 * from left to right, for rope trees and byte trees. The constructor stacks the left spine, and
 * each next call returns the pending leaf and then finds the next non-empty one. The stack and
 * next fields hold different types in each mode.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class NodeIterator implements Iterator {
    public final int kind;
    /**
     * Mode 0: the entry last returned, or null after remove. Modes 1 and 2: the branches whose
     * right subtree is still to be visited, or null for a tree that is a single leaf.
     */
    public Object stack;
    /**
     * Mode 0: the wrapped iterator. Modes 1 and 2: the leaf the next call will return, or null
     * once the walk is finished.
     */
    public Object next;
    public EntrySource source;

    public NodeIterator(EntrySource source, Iterator delegate) {
        this.kind = 0;
        this.source = source;
        this.next = delegate;
    }

    public NodeIterator(ByteData startNode) {
        this.kind = 1;
        if (startNode instanceof RopeBranch) {
            RopeBranch branch = (RopeBranch) startNode;
            // Every branch on the left edge from the root down is pushed, so each branch's right
            // subtree is visited after everything on its left.
            ArrayDeque arrayDeque = new ArrayDeque(branch.capacity);
            this.stack = arrayDeque;
            arrayDeque.push(branch);
            ByteData node = branch.left;
            while (node instanceof RopeBranch) {
                RopeBranch child = (RopeBranch) node;
                ((ArrayDeque) this.stack).push(child);
                node = child.left;
            }
            // The leftmost leaf becomes the first result even when it is empty; only later leaves
            // are skipped when empty.
            this.next = (RopeLeaf) node;
            return;
        }
        // A lone leaf needs no stack. It is returned once, and then iteration ends.
        this.stack = null;
        this.next = (RopeLeaf) startNode;
    }

    public NodeIterator(ByteNode startNode) {
        this.kind = 2;
        if (startNode instanceof ByteBranch) {
            ByteBranch branch = (ByteBranch) startNode;
            ArrayDeque arrayDeque = new ArrayDeque(branch.capacity);
            this.stack = arrayDeque;
            arrayDeque.push(branch);
            ByteNode node = branch.left;
            while (node instanceof ByteBranch) {
                ByteBranch child = (ByteBranch) node;
                ((ArrayDeque) this.stack).push(child);
                node = child.left;
            }
            this.next = (ByteLeaf) node;
            return;
        }
        this.stack = null;
        this.next = (ByteLeaf) startNode;
    }

    // Returns the current leaf and advances to the next non-empty one by
    // descending the left spine of each pending right subtree.
    public RopeLeaf nextRopeLeaf() {
        ArrayDeque deque = (ArrayDeque) this.stack;
        RopeLeaf current = (RopeLeaf) this.next;
        RopeLeaf following = null;
        if (current != null) {
            // Example: for root R(L1, B(L2, L3)), the constructor stacks R and sets next to L1.
            // The first call pops R, pushes B, reaches L2 and returns L1. The second call pops B,
            // reaches L3 and returns L2.
            while (deque != null && !deque.isEmpty()) {
                ByteData node = ((RopeBranch) deque.pop()).right;
                while (node instanceof RopeBranch) {
                    RopeBranch branch = (RopeBranch) node;
                    deque.push(branch);
                    node = branch.left;
                }
                RopeLeaf leaf = (RopeLeaf) node;
                if (leaf.size() != 0) {
                    following = leaf;
                    break;
                }
            }
            this.next = following;
            return current;
        }
        ExceptionUtil.fail();
        return null;
    }

    // Same traversal as nextRopeLeaf, for byte trees.
    public ByteLeaf nextByteLeaf() {
        ArrayDeque deque = (ArrayDeque) this.stack;
        ByteLeaf current = (ByteLeaf) this.next;
        ByteLeaf following = null;
        if (current != null) {
            while (deque != null && !deque.isEmpty()) {
                // Each popped branch's right child is descended along its left edge, and the
                // branches passed on the way are pushed.
                ByteNode node = ((ByteBranch) deque.pop()).right;
                while (node instanceof ByteBranch) {
                    ByteBranch branch = (ByteBranch) node;
                    deque.push(branch);
                    node = branch.left;
                }
                ByteLeaf leaf = (ByteLeaf) node;
                if (leaf.length() != 0) {
                    following = leaf;
                    break;
                }
            }
            this.next = following;
            return current;
        }
        ExceptionUtil.fail();
        return null;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return ((Iterator) this.next).hasNext();
            case 1:
                return ((RopeLeaf) this.next) != null;
            default:
                return ((ByteLeaf) this.next) != null;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) ((Iterator) this.next).next();
                // The entry is kept so that remove can reach its collection of values.
                this.stack = entry;
                return entry.getKey();
            case 1:
                return nextRopeLeaf();
            default:
                return nextByteLeaf();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) this.stack;
                if (entry != null) {
                    Collection collection = (Collection) entry.getValue();
                    ((Iterator) this.next).remove();
                    this.source.totalSize -= collection.size();
                    collection.clear();
                    this.stack = null;
                    return;
                }
                // Reached when remove is called before any next, or twice without a next in
                // between.
                ExceptionUtil.fail("no calls to next() since the last call to remove()");
                return;
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
