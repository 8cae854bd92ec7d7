/*
 * Callers hand one Payload to accept, and nothing comes back.
 */
package unnamed;

/** A listener that takes one Payload. */
public interface PayloadListener {
    void accept(Payload payload);
}
