/*
 * A static-only helper that promotes a service with a fixed notification id and the data-sync
 * foreground type; it cannot be instantiated.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Puts the background-work service in the foreground as data sync (API 29+). */
public final class ForegroundNotifier {
    private ForegroundNotifier() {
    }

    public static void start(Service service, Notification notification) {
        service.startForeground(7351, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
