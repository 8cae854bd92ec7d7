/*
 * Checks that the model download manager records failures and statuses through a
 * DownloadCompleter, and that it builds request options from the app, its preferences and the
 * model. Records are posted to the ML task executor's handler. The test therefore idles that
 * looper before reading them, and the records arrive in the order they were reported.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;

import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MlModelDownloadManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPrefManager prefs = new SharedPrefManager(app);
    private final MlModelDownloadManager manager = new MlModelDownloadManager(app, prefs, new OptionsHolder());
    private final RemoteModel model = new RemoteModel("shelf_model", null, ModelType.CUSTOM) { };

    @Test
    public void downloadFailuresAndStatusesArePostedWithTheirCodes() {
        DownloadCompleter logger = new DownloadCompleter();
        // A failure records the HTTP code together with the model's own type and a FAILED status.
        // An explicit status report takes the type it is given and an HTTP code of 0.
        manager.handleDownloadFailure(logger, model, 404);
        manager.reportDownloadStatus(logger, model, ErrorCode.DOWNLOAD_FAILED, true, ModelType.BASE, DownloadStatus.FAILED);
        // Nothing is recorded until the executor's looper runs.
        shadowOf(MLTaskExecutor.getInstance().getHandler().getLooper()).idle();

        assertEquals(2, logger.records.size());
        DownloadRecord failure = logger.records.get(0);
        // The failure is logged as not executed, while the status report keeps the true flag
        // passed to it.
        assertFalse(failure.executed);
        assertSame(ModelType.CUSTOM, failure.modelType);
        assertSame(DownloadStatus.FAILED, failure.downloadStatus);
        assertSame(ErrorCode.DOWNLOAD_FAILED, failure.errorCode);
        assertEquals(404, failure.httpCode);
        DownloadRecord status = logger.records.get(1);
        assertTrue(status.executed);
        assertSame(ModelType.BASE, status.modelType);
        assertEquals(0, status.httpCode);
        // The header of the first record carries the model's name.
        assertEquals("shelf_model", logger.headers.get(0).modelName);

        // Reporting with a null model type throws a NullPointerException.
        assertThrows("Null modelType", NullPointerException.class,
                () -> manager.reportDownloadStatus(logger, model, ErrorCode.DOWNLOAD_FAILED, true, null, DownloadStatus.FAILED));
    }

    @Test
    public void requestOptionsCarryAppModelAndInstance() {
        // Fields not taken from the arguments come from the app, the system locale and the shared
        // preferences. The timeout and module version are fixed at 10 and -1.
        ModelRequest request = manager.buildRequestOptions("shelf_model", "abc123");
        assertEquals(app.getPackageName(), request.appPackageName);
        assertEquals(CommonUtils.getAppVersion(app), request.appVersion);
        assertEquals(CommonUtils.languageTagFromLocale(Resources.getSystem().getConfiguration().getLocales().get(0)),
                request.languageTags.get(0));
        assertEquals(Boolean.TRUE, request.enabled);
        assertEquals("shelf_model", request.modelName);
        assertEquals("abc123", request.modelHash);
        assertEquals(prefs.getMlSdkInstanceId(), request.instanceId);
        assertEquals(10, request.timeoutSeconds);
        assertEquals(-1, request.moduleVersion);
    }
}
