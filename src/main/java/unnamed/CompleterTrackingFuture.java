/*
 * Future whose pending description reports the tag of the completer behind the wrapped
 * CompleterFuture.
 */
package unnamed;

public final class CompleterTrackingFuture extends BaseFuture {

    public final CompleterFuture future;

    public CompleterTrackingFuture(CompleterFuture future) {
        this.future = future;
    }

    @Override
    public final String pendingDescription() {
        FutureCompleter completer = (FutureCompleter) future.completerRef.get();
        // When completerRef no longer yields a completer, a warning replaces the tag. A null tag
        // prints as "tag=[null]".
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return TextFormatter.concat("tag=[", String.valueOf(completer.tag), "]");
    }
}
