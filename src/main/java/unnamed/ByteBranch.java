/*
 * Tree node joining two byte nodes; its depth is computed once in the constructor from its
 * children.
 */
package unnamed;

/** The second protobuf copy's rope: a left and a right node; capacity is its tree depth. */
public final class ByteBranch extends ByteNode {
    public final ByteNode left;
    public final ByteNode right;
    public final int capacity;

    public ByteBranch(ByteNode left, ByteNode right) {
        this.left = left;
        this.right = right;
        int leftDepth = left instanceof ByteBranch ? ((ByteBranch) left).capacity : 0;
        int rightDepth = right instanceof ByteBranch ? ((ByteBranch) right).capacity : 0;
        // Leaves count as depth 0: two leaves give 1, and a leaf beside a depth-1 branch gives 2.
        this.capacity = Math.max(leftDepth, rightDepth) + 1;
    }
}
