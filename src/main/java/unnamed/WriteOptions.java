package unnamed;

/** The type of one RecordWriter.write argument; the code only passes it on. */
public interface WriteOptions {
}
