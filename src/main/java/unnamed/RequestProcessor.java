/*
 * Callers hand each RequestData to process; nothing is returned.
 */
package unnamed;

/** Processes one unit of work; a failure is a RuntimeException. */
public interface RequestProcessor {
    void process(RequestData data);
}
