package unnamed;

/** The message type of SettingsMessage's repeated field; it declares no fields. */
public abstract class SettingsEntry extends GeneratedMessageBase {
}
