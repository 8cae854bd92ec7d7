/*
 * Keeps the registrar it was made with; it has no behaviour.
 */
package unnamed;

/** The Dart-side WebViewClient API: its registrar. */
public final class WebViewClientHolder {
    public final InstanceHolder registrar;

    public WebViewClientHolder(InstanceHolder registrar) {
        this.registrar = registrar;
    }
}
