/*
 * Helpers that fill a MediaFormat with byte buffers keyed by list index, and with integers only
 * when set.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class MediaFormatUtil {
    public static void setByteBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            // The builder is sized for the digits of the index plus four more characters.
            int length = String.valueOf(i).length();
            mediaFormat.setByteBuffer(TextFormatter.appendIndexed(new StringBuilder(length + 4), "", i), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    public static void setIntegerIfSet(MediaFormat mediaFormat, String str, int i) {
        // -1 marks an unset value, so the key is left out of the format instead of being written.
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }
}
