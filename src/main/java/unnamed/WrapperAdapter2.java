package unnamed;

public final class WrapperAdapter2 extends ProtoLiteBase {
    /**
     * The input is passed unchanged to the ProtoLiteBase constructor.
     */
    public WrapperAdapter2(GeneratedMessageBase protoLiteInput2) {
        super(protoLiteInput2);
    }

}
