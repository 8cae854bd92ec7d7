/*
 * Opens the file's EXIF data once, at construction, and answers integer tag lookups from it.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/** Reads a photo's EXIF tags; a file without readable EXIF answers the defaults. */
public final class ExifReader {
    private final ExifInterface exif;

    public ExifReader(String path) {
        ExifInterface read;
        try {
            read = new ExifInterface(path);
        } catch (IOException e) {
            // An unreadable file leaves exif null instead of failing construction.
            read = null;
        }
        this.exif = read;
    }

    public int getIntTag(int defaultValue, String tag) {
        // A missing tag and a null exif both fall back to defaultValue.
        return exif != null ? exif.getAttributeInt(tag, defaultValue) : defaultValue;
    }
}
