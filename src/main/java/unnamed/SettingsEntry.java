package unnamed;

/** The message type of SettingsMessage's repeated field; its fields are not in the tree. */
public abstract class SettingsEntry extends GeneratedMessageBase {
}
