/*
 * Exposes the platform's standard UTF-8 Charset as one shared constant; the private constructor
 * forbids instances.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the protobuf runtime uses for strings. */
public final class CharsetHolder {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private CharsetHolder() {
    }
}
