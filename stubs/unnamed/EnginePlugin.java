// Stand-in for the Flutter embedding's FlutterPlugin: a plugin that the engine attaches and detaches.
package unnamed;

public interface EnginePlugin {
    void onAttachedToEngine(PluginBinding binding);

    void onDetachedFromEngine(PluginBinding binding);
}
