/*
 * Both calls receive the request's metadata; success adds the result, failure adds a
 * ResponseError.
 */
package unnamed;

/** A capture callback: a completed or failed capture of a request. */
public interface ResponseHandler {
    void onResponse(RequestMetadata request, ResultData result);

    void onFailure(RequestMetadata request, ResponseError error);
}
