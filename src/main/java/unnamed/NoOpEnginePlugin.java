/*
 * Engine plugin whose attach and detach callbacks both do nothing.
 */
package unnamed;

public class NoOpEnginePlugin implements EnginePlugin {
    @Override
    public final void onAttachedToEngine(PluginBinding binding) {
    }

    @Override
    public final void onDetachedFromEngine(PluginBinding binding) {
    }
}
