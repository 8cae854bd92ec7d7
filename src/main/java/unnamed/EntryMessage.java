package unnamed;

/** The message type of ShelfProto's repeated entries; it declares no fields. */
public abstract class EntryMessage extends GeneratedMessageBase {
}
