// Stand-in for the Flutter engine (no Dart VM runs here): it holds the messenger on which the driver or a test plays Dart's part.
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterEngine {
    /** Engines not yet destroyed, oldest first; the driver finds channels through them. */
    public static final List<FlutterEngine> live = new CopyOnWriteArrayList<>();

    public final Context context;
    public final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
        this.context = context;
        live.add(this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        live.remove(this);
    }
}
