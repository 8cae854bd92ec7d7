/*
 * Keeps one default instance per message class in a concurrent map and routes every message's
 * runtime calls through a chain of dynamicMethod overloads. defaultInstanceOf initializes the
 * class so that its static initializer can call registerDefaultInstance, then looks the class up
 * again.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated protobuf-lite messages. A message answers the runtime in one of three
 * forms: by MethodToInvoke, or by the int code ordinal + 1 with or without an argument. Each form
 * here hands the call on to the next, so a message overrides the one form it answers in.
 */
public abstract class GeneratedMessageBase {
    private static final ConcurrentHashMap<Class<?>, GeneratedMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public UnknownFields unknownFields = UnknownFields.DEFAULT_INSTANCE;

    public static void registerDefaultInstance(Class<?> messageClass, GeneratedMessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    /** The registered default instance, running the class's static initializer first if needed. */
    public static GeneratedMessageBase defaultInstanceOf(Class<? extends GeneratedMessageBase> messageClass) {
        GeneratedMessageBase instance = DEFAULT_INSTANCES.get(messageClass);
        if (instance == null) {
            try {
                // Passing true forces initialization; a class that is only loaded would not have
                // registered its instance yet.
                Class.forName(messageClass.getName(), true, messageClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(messageClass);
            if (instance == null) {
                throw new IllegalStateException("No default instance registered for " + messageClass.getName());
            }
        }
        return instance;
    }

    public Object dynamicMethod(MethodToInvoke method, GeneratedMessageBase argument) {
        // Ordinal 0 maps to code 1, so the second constant becomes 2; dynamicMethod(int) undoes
        // this with method - 1.
        return dynamicMethod(method.ordinal() + 1, argument);
    }

    public Object dynamicMethod(int method, GeneratedMessageBase argument) {
        return dynamicMethod(method);
    }

    public Object dynamicMethod(int method) {
        // A subclass must override one of the three forms; otherwise the calls cycle back here
        // without end.
        return dynamicMethod(MethodToInvoke.values()[method - 1], null);
    }

    public final ProtoLiteBase createBuilder() {
        return (ProtoLiteBase) dynamicMethod(MethodToInvoke.NEW_BUILDER, null);
    }

    /**
     * Adds the values one by one in iteration order; a failing add leaves the earlier values in
     * the list.
     */
    public static void addAll(Iterable values, List list) {
        for (Object value : values) {
            list.add(value);
        }
    }
}
