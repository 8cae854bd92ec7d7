package unnamed;

/** The per-message builder interface of ScopedRequestHandler's message; its getters were stripped. */
public interface RequestHandlerContract {
}
