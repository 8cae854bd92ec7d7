package unnamed;

/** The message type of ScanProtoMessage's extras field; it declares no fields. */
public abstract class ProtoSchema extends GeneratedMessageBase {
}
