package unnamed;

/** The message type of TelemetryEvent's repeated events; its fields are not in the tree. */
public abstract class ph4 extends GeneratedMessageBase {
}
