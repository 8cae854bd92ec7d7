package unnamed;

/** A value handed to a PayloadListener or kept by LockedValueHolder; no members are used. */
public final class Payload {
}
