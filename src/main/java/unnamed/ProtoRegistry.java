/*
 * Descriptors are made in two steps: describeField puts one annotation instance into a fresh map
 * keyed by its annotation type, callers may add entries, and register copies the map into an
 * unmodifiable one wrapped in a JsonWriter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds field descriptors (describeField starts one with a property, register freezes it); also
 * holds an outlined string concatenation (finishBuilder).
 */
public final class ProtoRegistry {
    private ProtoRegistry() {
    }

    public static <T extends Annotation> Map<Class<?>, Object> describeField(
            Class<T> annotationType, T property) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(annotationType, property);
        return properties;
    }

    public static JsonWriter register(Map<Class<?>, Object> properties) {
        // Copying first means later changes to the caller's map do not reach the registered
        // descriptor.
        return new JsonWriter(Collections.unmodifiableMap(new HashMap<>(properties)));
    }

    public static String finishBuilder(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
