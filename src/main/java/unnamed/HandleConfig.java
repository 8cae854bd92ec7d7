package unnamed;

/** The configuration of a HandleHolder. */
public final class HandleConfig {
}
