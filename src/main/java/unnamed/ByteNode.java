package unnamed;

/** The byte string of the second bundled protobuf copy, as far as NodeIterator walks it. */
public abstract class ByteNode {
}
