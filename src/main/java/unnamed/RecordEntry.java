package unnamed;

/** The record that a RecordHolder keeps. */
public interface RecordEntry {
}
