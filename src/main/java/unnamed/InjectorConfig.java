package unnamed;

/** The configuration of an InjectorHolder. */
public final class InjectorConfig {
}
