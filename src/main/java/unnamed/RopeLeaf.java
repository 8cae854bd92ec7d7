package unnamed;

/** A byte string that holds its bytes itself rather than as a rope of other byte strings. */
public abstract class RopeLeaf extends ByteData {
}
