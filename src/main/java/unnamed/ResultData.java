package unnamed;

/** A capture's result metadata. */
public interface ResultData {
}
