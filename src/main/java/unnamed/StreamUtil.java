/*
 * Copies one stream into another in 8 KB chunks and reports the total byte count.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Kotlin's InputStream.copyTo. */
public final class StreamUtil {
    private StreamUtil() {
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int read;
        // Stops only on a negative read, which marks end of stream; neither stream is closed here.
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            // Counted as a long, so totals past 2 GB do not wrap.
            copied += read;
        }
        return copied;
    }
}
