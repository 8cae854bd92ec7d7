/*
 * from returns its argument unchanged, so the metadata object itself reaches the callbacks.
 */
package unnamed;

/** Camera-pipe to camera callbacks: the request metadata is what the callbacks are given. */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    public static RequestMetadata from(RequestMetadata request) {
        return request;
    }
}
