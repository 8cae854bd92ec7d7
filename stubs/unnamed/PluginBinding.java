// Stand-in for the Flutter embedding's FlutterPluginBinding, handed to a plugin on attach and detach; no members are used.
package unnamed;

/**
 * Has no members, unlike Flutter's FlutterPluginBinding, which exposes the application context and
 * binary messenger.
 */
public final class PluginBinding {
}
