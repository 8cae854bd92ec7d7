// Stand-in for Flutter's MethodChannel.Result: success, error and notImplemented.
package unnamed;

public interface RestorationChannel {
    void restoreValue(Object result);

    void sendData(String errorCode, String errorMessage, Object errorDetails);

    void flush();
}
