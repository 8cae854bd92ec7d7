package unnamed;

/** The result that AsyncResultCallback receives; no members are used. */
public final class StateResult {
}
