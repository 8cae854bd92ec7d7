package unnamed;

/** The message type of ShelfProto's payload field; it declares no fields. */
public abstract class PayloadMessage extends GeneratedMessageBase {
}
