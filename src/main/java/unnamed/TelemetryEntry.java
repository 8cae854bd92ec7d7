package unnamed;

/** The message type of TelemetryEvent's repeated events; it declares no fields. */
public abstract class TelemetryEntry extends GeneratedMessageBase {
}
