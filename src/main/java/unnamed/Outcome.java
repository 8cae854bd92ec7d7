package unnamed;

/** A sealed result: a value or a Failure. */
public abstract class Outcome {
}
