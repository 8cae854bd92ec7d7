package unnamed;

/** Type of a local that a suspend method spills into its frame; no members are used. */
public final class SuspendState {
}
