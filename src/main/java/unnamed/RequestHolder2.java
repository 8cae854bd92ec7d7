package unnamed;

/** A capture request's metadata, read by key. */
public interface RequestHolder2 {
    Object get(Object key);
}
