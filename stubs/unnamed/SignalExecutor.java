// Stand-in for the Mobile Ads SDK's background executor that signals are gathered on.
package unnamed;

import java.util.concurrent.Executor;

public interface SignalExecutor extends Executor {
}
