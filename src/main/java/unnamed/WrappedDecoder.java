/*
 * Subclass that passes its GeneratedMessageBase input straight to ProtoLiteBase.
 */
package unnamed;

public final class WrappedDecoder extends ProtoLiteBase {
    public WrappedDecoder(GeneratedMessageBase protoLiteInput) {
        super(protoLiteInput);
    }
}
