package unnamed;

/** An input that merged lambdas ignore. */
public interface Marker {
}
