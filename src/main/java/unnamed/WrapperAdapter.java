/*
 * ProtoLiteBase subclass that only passes the given message writer to its superclass.
 */
package unnamed;

public final class WrapperAdapter extends ProtoLiteBase {
    public WrapperAdapter(GeneratedMessageBase protoWriter) {
        super(protoWriter);
    }
}
