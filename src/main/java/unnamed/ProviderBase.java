package unnamed;

/** Base of RequestProvider, from a bundled library; no members are used. */
public abstract class ProviderBase {
}
