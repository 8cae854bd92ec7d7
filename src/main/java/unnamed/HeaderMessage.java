package unnamed;

/** The message type of ShelfProto's header field; it declares no fields. */
public abstract class HeaderMessage extends GeneratedMessageBase {
}
