/*
 * Reads the executor under the lock, then runs a font fetch on it and reports either the first
 * returned font or the failure through the callback. Both callback calls come from the task
 * running on that executor.
 */
package unnamed;

import android.content.Context;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.ThreadPoolExecutor;

/** Fetches the emoji font from its provider on the loading executor. */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    private final Context context;
    private final FontRequest request;

    public FontMetadataLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    public void load(LoaderCallback callback) {
        ThreadPoolExecutor loadingExecutor;
        // Only the read of executor is guarded; the fetch itself runs outside the lock.
        synchronized (lock) {
            loadingExecutor = executor;
        }
        loadingExecutor.execute(() -> {
            try {
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
                // A non-OK status and an empty font array both become a failure, so onLoaded
                // always receives an existing first font.
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || result.getFonts().length == 0) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                callback.onLoaded(result.getFonts()[0]);
            } catch (Throwable failure) {
                callback.onFailed(failure);
            }
        });
    }
}
