// Stand-in for ML Kit's event logger transport to Play services: keeps each posted record with its header, in order.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadCompleter {
    public final List<ModelRequest> headers = new CopyOnWriteArrayList<>();
    public final List<DownloadRecord> records = new CopyOnWriteArrayList<>();

    public synchronized void post(ModelRequest header, DownloadRecord record) {
        headers.add(header);
        records.add(record);
    }
}
