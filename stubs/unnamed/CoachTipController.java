// Stand-in for Flutter's MethodChannel: a named channel on the engine stand-in's messenger.
package unnamed;

public class CoachTipController {
    public final DartExecutor messenger;
    public final String name;

    public CoachTipController(DartExecutor messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(ScanEventListener handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments, RestorationChannel callback) {
        messenger.send(name, new EditRequest(method, arguments), callback);
    }
}
