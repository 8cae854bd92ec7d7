package unnamed;

/** An input that a merged lambda only null-checks. */
public interface Completion {
}
