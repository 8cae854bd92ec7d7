/*
 * A builder subclass that only hands its default message instance to ProtoLiteBase.
 */
package unnamed;

public final class ValueBoundsBuilder extends ProtoLiteBase {
    /**
     * The input is passed unchanged to the ProtoLiteBase constructor.
     */
    public ValueBoundsBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }

}
