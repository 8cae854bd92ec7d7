package unnamed;

/** A capture callback: a completed or failed capture of a request. */
public interface ResponseHandler {
    void onResponse(RequestHolder2 request, ResultData result);

    void onFailure(RequestHolder2 request, ResponseError error);
}
