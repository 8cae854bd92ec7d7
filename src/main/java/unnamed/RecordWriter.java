/*
 * Implementations take one record at a time, identified by its index.
 */
package unnamed;

/** Receives one record: its index, value, options and context. */
public interface RecordWriter {
    void write(int index, FieldValue value, WriteOptions options, WriteContext context);
}
