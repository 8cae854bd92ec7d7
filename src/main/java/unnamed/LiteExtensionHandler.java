/*
 * Shared singleton; the private constructor keeps INSTANCE as the only instance.
 */
package unnamed;

/** The extension handler of protobuf-lite messages. */
public final class LiteExtensionHandler extends ExtensionHandler {
    public static final LiteExtensionHandler INSTANCE = new LiteExtensionHandler();

    private LiteExtensionHandler() {
    }
}
