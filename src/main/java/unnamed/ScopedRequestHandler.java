package unnamed;

/**
 * All behaviour is inherited; the request context is just passed to the base.
 */
public final class ScopedRequestHandler extends BaseRequestHandler implements RequestHandlerContract {
    public ScopedRequestHandler(RequestContext requestContext) {
        super(requestContext);
    }
}
