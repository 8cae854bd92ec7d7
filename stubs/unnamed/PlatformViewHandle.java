// Stand-in for the Flutter embedding's PlatformView: a native view shown inside the Flutter UI.
package unnamed;

/**
 * Declares no members, unlike Flutter's PlatformView, which requires getView() and dispose().
 */
public interface PlatformViewHandle {
}
