/*
 * Writes an object or a long to a JsonWriter, returning a ValueWriter.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeValue(JsonWriter writer, Object value) throws IOException;

    ValueWriter writeLong(JsonWriter writer, long value) throws IOException;
}
