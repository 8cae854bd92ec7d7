package unnamed;

import java.util.concurrent.ScheduledFuture;

/** Guava's ListenableScheduledFuture. */
public interface e91 extends ScheduledFuture, ie7 {
}
