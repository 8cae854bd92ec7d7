package unnamed;

/** The request that a RequestProvider creates; no members are used. */
public final class RequestModel {
}
