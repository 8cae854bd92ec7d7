/*
 * Looks up a field's annotation values by annotation type, from a map fixed at construction.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Map;

/** firebase-encoders FieldDescriptor: one field's properties, each kept under its annotation type. */
public final class JsonWriter {
    private final Map<Class<?>, Object> properties;

    JsonWriter(Map<Class<?>, Object> properties) {
        this.properties = properties;
    }

    public <T extends Annotation> T getProperty(Class<T> annotationType) {
        // A type with no entry gives null; a stored value of another type makes cast throw
        // ClassCastException.
        return annotationType.cast(properties.get(annotationType));
    }
}
