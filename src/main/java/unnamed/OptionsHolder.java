package unnamed;

/** The ML Kit component options that a download logger is built with. */
public final class OptionsHolder {
}
