package unnamed;

/** The message type of ShelfProto's header field; its fields are not in the tree. */
public abstract class HeaderMessage extends GeneratedMessageBase {
}
