package unnamed;

/** The message type of ScanProtoMessage's extras field; its fields are not in the tree. */
public abstract class ProtoSchema extends GeneratedMessageBase {
}
