package unnamed;

/** The result that ResultCallback2 receives; no members are used. */
public final class FeedbackResult {
}
