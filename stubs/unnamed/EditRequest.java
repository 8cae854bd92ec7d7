// Stand-in for Flutter's MethodCall: a method name and its arguments.
package unnamed;

import java.util.Map;

public final class EditRequest {
    public final String method;
    public final Object arguments;

    public EditRequest(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        // JSONObject arguments throw here, whereas Flutter reads the key from them.
        throw new ClassCastException();
    }

    public Object get(String key) {
        return argument(key);
    }
}
