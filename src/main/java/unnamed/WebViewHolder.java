/*
 * Keeps a reference to the client API object given at construction, and nothing else.
 */
package unnamed;

/** A native WebViewClient whose calls are forwarded to Dart through its API. */
public final class WebViewHolder {
    public final WebViewClientHolder clientApi;

    public WebViewHolder(WebViewClientHolder clientApi) {
        this.clientApi = clientApi;
    }
}
