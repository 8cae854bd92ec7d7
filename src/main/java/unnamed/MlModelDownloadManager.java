/*
 * Builds model download requests and reports download outcomes for ML Kit remote models. The
 * constructor records the app's package and version and schedules two background tasks on the ML
 * Kit executor, one of which yields the SDK instance id. It also looks up the version of any
 * module registered under "common". Both reporting methods assemble a download record through a
 * builder and hand it, with the completer and model, to a runnable on the worker executor. If a
 * required field is null, they log it and stop. Request building fills in the app details, the
 * cached locale tags and the instance id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public final class MlModelDownloadManager {
    /**
     * Consulted only for the "common" key, when moduleVersion is computed.
     */
    public static final OptionalModuleMap OPTIONAL_MODULES =
            OptionalModuleMap.of(
                    1,
                    new Object[] {"optional-module-barcode", "com.google.android.gms.vision.barcode"},
                    null);

    public final String appPackageName;
    public final String appVersion;
    public final SharedPrefManager sharedPrefManager;
    public final OptionsHolder options;
    public final String modelNamespace;
    public final Task initTask;
    public final Task mlSdkInstanceIdTask;
    public final int moduleVersion;
    public static LanguageTags cachedLanguageTags;

    public MlModelDownloadManager(
            Context context, SharedPrefManager sharedPrefManager, OptionsHolder options) {
        new HashMap<>();
        new HashMap<>();
        this.appPackageName = context.getPackageName();
        this.appVersion = CommonUtils.getAppVersion(context);
        this.sharedPrefManager = sharedPrefManager;
        this.options = options;
        CameraSettings.ensureInitialized();
        this.modelNamespace = "common";
        // Scheduled at construction, so this work starts before any request is built.
        this.initTask =
                MLTaskExecutor.getInstance().scheduleCallable(new InitCallable(18, this));
        MLTaskExecutor instance = MLTaskExecutor.getInstance();
        Objects.requireNonNull(sharedPrefManager);
        // The instance id is loaded from shared preferences in the background. buildRequestOptions
        // uses this result once the task is complete.
        this.mlSdkInstanceIdTask =
                instance.scheduleCallable(new SharedPrefCallable(sharedPrefManager, 2));
        OptionalModuleMap optionalModules = OPTIONAL_MODULES;
        // -1 when "common" has no module entry; otherwise the loader's version for the name mapped
        // to it.
        this.moduleVersion =
                !optionalModules.containsKey("common")
                        ? -1
                        : ModuleLoader.versionOf(context, (String) optionalModules.get("common"), false);
    }

    /**
     * Reports a failed download that was not executed, with the given HTTP status code. A model
     * with no model type is logged, and nothing is reported.
     */
    public final void handleDownloadFailure(
            DownloadCompleter completer, RemoteModel model, int httpCode) {
        StatusBuilder builder = DownloadRecord.newBuilder();
        builder.executed = false;
        // Bit 1 is set with the executed field and bit 4 with the HTTP code. reportDownloadStatus
        // sets only bit 1.
        builder.flags |= 1;
        ModelType modelType = model.getModelType();
        if (modelType == null) {
            ModelLog.error("Null modelType");
            return;
        }
        builder.modelType = modelType;
        DownloadStatus status = DownloadStatus.FAILED;
        if (status == null) {
            ModelLog.error("Null downloadStatus");
            return;
        }
        builder.downloadStatus = status;
        ErrorCode errorCode = ErrorCode.DOWNLOAD_FAILED;
        if (errorCode == null) {
            ModelLog.error("Null errorCode");
            return;
        }
        builder.errorCode = errorCode;
        builder.httpCode = httpCode;
        builder.flags |= 4;
        DownloadRecord record = builder.build();
        // Delivery happens on the worker executor, so this method returns before the record is
        // handled.
        MLTaskExecutor.workerThreadExecutor().execute(new DownloadRunnable(this, completer, record, model, 15));
    }

    /**
     * Same reporting path, with a caller-supplied status, error code and executed flag, and no
     * HTTP code. The checks run in the order model type, error code, status; the first null is
     * logged and stops the report.
     */
    public final void reportDownloadStatus(
            DownloadCompleter completer, RemoteModel model, ErrorCode errorCode, boolean executed, ModelType modelType, DownloadStatus downloadStatus) {
        StatusBuilder builder = DownloadRecord.newBuilder();
        builder.executed = executed;
        builder.flags |= 1;
        if (modelType == null) {
            ModelLog.error("Null modelType");
            return;
        }
        builder.modelType = modelType;
        if (errorCode == null) {
            ModelLog.error("Null errorCode");
            return;
        }
        builder.errorCode = errorCode;
        if (downloadStatus == null) {
            ModelLog.error("Null downloadStatus");
            return;
        }
        builder.downloadStatus = downloadStatus;
        DownloadRecord record = builder.build();
        MLTaskExecutor.workerThreadExecutor().execute(new DownloadRunnable(this, completer, record, model, 15));
    }

    public final ModelRequest buildRequestOptions(String modelName, String modelHash) {
        ModelRequest requestOptions = new ModelRequest();
        requestOptions.appPackageName = this.appPackageName;
        requestOptions.appVersion = this.appVersion;
        LanguageTags languageTags;
        // The system locale tags are computed once and cached for all instances.
        synchronized (MlModelDownloadManager.class) {
            languageTags = cachedLanguageTags;
            // The first caller builds the tags from the system configuration's locale list. Later
            // callers, on any instance, reuse the stored result.
            if (languageTags == null) {
                LocaleSnapshot localeList = LocaleConverter.fromConfiguration(Resources.getSystem().getConfiguration());
                Object[] tags = new Object[4];
                int count = 0;
                for (int index = 0; index < localeList.list.items.size(); index++) {
                    String languageTagFromLocale = CommonUtils.languageTagFromLocale(localeList.get(index));
                    // getClass() throws NullPointerException if a locale produces a null tag.
                    languageTagFromLocale.getClass();
                    int newCount = count + 1;
                    // The array starts with 4 slots and is copied into a larger one sized by
                    // ArrayGrowth when full. For example, a fifth locale triggers the first copy.
                    if (tags.length < newCount) {
                        tags = Arrays.copyOf(tags, ArrayGrowth.newCapacity(tags.length, newCount));
                    }
                    tags[count] = languageTagFromLocale;
                    count = newCount;
                }
                languageTags = LanguageTagUtil.create(tags, count);
                cachedLanguageTags = languageTags;
            }
        }
        requestOptions.languageTags = languageTags;
        requestOptions.enabled = Boolean.TRUE;
        requestOptions.modelName = modelName;
        requestOptions.modelHash = modelHash;
        // Uses the background task's id once it is complete. Otherwise it reads the id from
        // preferences directly instead of waiting for the task.
        requestOptions.instanceId = this.mlSdkInstanceIdTask.isComplete() ? (String) this.mlSdkInstanceIdTask.getResult() : this.sharedPrefManager.getMlSdkInstanceId();
        requestOptions.timeoutSeconds = 10;
        requestOptions.moduleVersion = this.moduleVersion;
        return requestOptions;
    }
}
