/*
 * Holds a decode step's result in whichever of the int, long or object slots applies, plus a
 * nesting counter.
 */
package unnamed;

/** What the last WireDecoder read left behind, and the current nesting depth. */
public final class ParseState {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int recursionDepth;
}
