/*
 * Passes its message object on to ProtoLiteBase and adds no behaviour of its own.
 */
package unnamed;

public final class ScopedResultHandler extends ProtoLiteBase {
    public ScopedResultHandler(GeneratedMessageBase inputStream) {
        super(inputStream);
    }
}
