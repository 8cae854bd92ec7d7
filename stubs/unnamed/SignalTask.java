// Stand-in for the Mobile Ads SDK's merged task; kind 6 gathers one signal per configured adapter into the source's signal.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;

public final class SignalTask implements Callable<Object> {
    public final int kind;
    public final AdapterSignalSource source;

    public SignalTask(int kind, AdapterSignalSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        ArrayList futures = new ArrayList();
        source.addSignalEntries(futures, source.adapterRegistry.adapters);
        JSONArray signals = new JSONArray();
        for (Object future : futures) {
            signals.put(((ChainedFuture) future).get());
        }
        return new SignalResult(signals.toString(), new Bundle(), "");
    }
}
