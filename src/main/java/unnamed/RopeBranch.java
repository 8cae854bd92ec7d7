/*
 * A rope node: size is leftLength plus right's size, and reads split at leftLength between left
 * and right.
 */
package unnamed;

/** A byte string made of a left and a right byte string; capacity is its tree depth. */
public final class RopeBranch extends ByteData {
    public final ByteData left;
    public final ByteData right;
    public final int leftLength;
    public final int capacity;

    public RopeBranch(ByteData left, ByteData right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        int leftDepth = left instanceof RopeBranch ? ((RopeBranch) left).capacity : 0;
        int rightDepth = right instanceof RopeBranch ? ((RopeBranch) right).capacity : 0;
        // Leaves count as depth 0, so joining two leaves gives 1 and joining that result with a
        // leaf gives 2.
        this.capacity = Math.max(leftDepth, rightDepth) + 1;
    }

    @Override
    public byte byteAt(int index) {
        // Checks against the full size; with a left of 3 bytes and a right of 4, index 7 throws
        // here.
        if (index < 0 || index >= size()) {
            throw new ArrayIndexOutOfBoundsException(TextFormatter.formatRange(index, size(), "Index out of range: ", ", size "));
        }
        return internalByteAt(index);
    }

    @Override
    public byte internalByteAt(int index) {
        // With leftLength 3, index 5 reads right at 2; this path skips the range check that byteAt
        // makes.
        return index < leftLength ? left.internalByteAt(index) : right.internalByteAt(index - leftLength);
    }

    @Override
    public int size() {
        return leftLength + right.size();
    }
}
