/*
 * Passes its message object on to ProtoLiteBase and adds no behaviour of its own.
 */
package unnamed;

public final class ScopedRequestHandler extends ProtoLiteBase implements RequestHandlerContract {
    public ScopedRequestHandler(GeneratedMessageBase requestContext) {
        super(requestContext);
    }
}
