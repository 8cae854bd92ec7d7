/*
 * When run, it asks the manager to build request options from the model's name and hash. It then
 * hands those options, together with the record, to the completer.
 */
package unnamed;

import com.google.mlkit.common.model.RemoteModel;

/** Merged ML Kit runnable; kind 15 posts a download record, under the request header of its model, to the logger. */
public final class DownloadRunnable implements Runnable {
    public final MlModelDownloadManager manager;
    public final DownloadCompleter completer;
    public final DownloadRecord record;
    public final RemoteModel model;
    public final int kind;

    public DownloadRunnable(MlModelDownloadManager manager, DownloadCompleter completer, DownloadRecord record, RemoteModel model, int kind) {
        this.manager = manager;
        this.completer = completer;
        this.record = record;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The name and hash are read from the model when run executes, not when the runnable is
        // built.
        completer.post(manager.buildRequestOptions(model.getModelName(), model.getModelHash()), record);
    }
}
