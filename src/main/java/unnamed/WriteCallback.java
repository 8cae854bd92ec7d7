/*
 * A single-method callback that receives the writer as a plain Object.
 */
package unnamed;

/** A call to make on a writer: writeTo hands it the writer. */
public interface WriteCallback {
    void writeTo(Object writer);
}
