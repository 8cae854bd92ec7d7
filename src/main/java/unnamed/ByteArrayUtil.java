/*
 * Boxes each byte into a list and joins the list with no prefix or postfix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Kotlin's ByteArray.joinToString, with its default mask (bit 5 leaves the transform out). */
public final class ByteArrayUtil {
    private ByteArrayUtil() {
    }

    public static String joinToString(byte[] bytes, CharSequence separator, Transformer transform, int mask) {
        List<Byte> list = new ArrayList<>(bytes.length);
        for (byte value : bytes) {
            list.add(value);
        }
        // A mask such as 32 has bit 5 set, so the transform is dropped and null passed on.
        return ViewListUtil.joinToString(list, separator, "", "", (mask & 32) != 0 ? null : transform, 0);
    }
}
