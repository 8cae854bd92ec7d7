package unnamed;

/** The message type of ShelfProto's payload field; its fields are not in the tree. */
public abstract class PayloadMessage extends GeneratedMessageBase {
}
