/*
 * invoke dispatches on tag. Tag 7 forwards the values of two ValueHolders to the service's static
 * recording sink. Any other tag copies a picked content Uri into the activity's cache and returns
 * the copy's absolute path, naming it from the provider's display name or, failing that, from the
 * Uri.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.belnoren.relist_app.ScreenRecordService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Merged lambdas. Tag 6 copies the file picked in the chooser (a Uri) into the cache and answers
 * its path. Tag 7 hands the screen recording's path or error to the recording sink.
 */
public final class ResultAction implements Invokable {
    public final Object first;
    public final Object second;
    public final int tag;

    public ResultAction(Object first, Object second, int tag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        if (tag == 7) {
            RecordingSink sink = ScreenRecordService.recordingSink;
            // With no sink, deliver is not called and both values are dropped.
            if (sink != null) {
                sink.deliver((String) ((ValueHolder) first).value, (String) ((ValueHolder) second).value);
            }
            return UnitResult.INSTANCE;
        }
        try {
            return copyPicked((Uri) first, (Activity) ((ActivityHolder) second).activity);
        } catch (IOException e) {
            // Wraps the checked IOException, since invoke cannot throw it.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static String copyPicked(Uri uri, Activity activity) throws IOException {
        String name = null;
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // With no display name or a blank one, the last path segment is used, and "picked" if the
        // Uri has none.
        if (name == null || TextUtil.isBlank(name)) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "picked";
        }
        File directory = new File(activity.getCacheDir(), "file_chooser");
        directory.mkdirs();
        // getName keeps only the last part, so a name such as a/b.jpg is written as b.jpg inside
        // file_chooser.
        File target = new File(directory, new File(name).getName());
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            // A null stream becomes an IOException, which invoke rethrows as
            // IllegalStateException.
            if (in == null) {
                throw new IOException("Could not open " + uri);
            }
            StreamUtil.copy(in, out);
        }
        return target.getAbsolutePath();
    }
}
