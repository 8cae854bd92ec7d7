package unnamed;

/** The message type of ShelfProto's repeated entries; its fields are not in the tree. */
public abstract class EntryMessage extends GeneratedMessageBase {
}
