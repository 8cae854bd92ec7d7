// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package unnamed;

public interface ScanEventListener {
    void onEvent(EditRequest call, RestorationChannel result);
}
