/*
 * Produces a signal result for an ad request from a set of adapters. produceSignal checks the
 * request format against an allow list, then hands a SignalTask to executor. addSignalEntries
 * builds one guarded future per adapter through createSignalFuture. Each adapter future runs an
 * AdapterSignalCallable on executor. Unless a flag turns it off, the future is bounded by a
 * flag-set timeout scheduled on scheduler, and it falls back to a SignalFallback on any Throwable.
 * Flags are read from the shared FlagStore.INSTANCE on every call, so a changed flag affects only
 * later futures.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class AdapterSignalSource implements SignalSource {
    public final SignalExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final String requestKey;
    public final AdapterRegistry adapterRegistry;
    public final Context context;
    public final AdRequestContext requestContext;
    public final SignalConfig signalConfig;
    public final SignalReporter reporter;
    public final SignalMetrics metrics;
    /**
     * Returned when the allow list rejects the request: an empty JSON array string ("[]"), an
     * empty Bundle and an empty string.
     */
    public static final SignalResult EMPTY_RESULT = new SignalResult(new JSONArray().toString(), new Bundle(), "");

    public AdapterSignalSource(SignalExecutor executor, ScheduledExecutorService scheduler, String requestKey, AdapterRegistry adapterRegistry, Context context, AdRequestContext requestContext, SignalConfig signalConfig, SignalReporter reporter, SignalMetrics metrics) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.requestKey = requestKey;
        this.adapterRegistry = adapterRegistry;
        this.context = context;
        this.requestContext = requestContext;
        this.signalConfig = signalConfig;
        this.reporter = reporter;
        this.metrics = metrics;
    }

    /**
     * Appends one future per map entry to futures, in the map's iteration order. Only the entry
     * values are used, and each adapter's config is passed as a one-element list.
     */
    public final void addSignalEntries(ArrayList futures, Map adapters) {
        for (Map.Entry entry : (Set<Map.Entry>) adapters.entrySet()) {
            AdapterInfo value = (AdapterInfo) entry.getValue();
            String adapterName = value.name;
            Bundle extras = this.requestContext.request.adapterExtras;
            // Per-adapter extras are keyed by the adapter name. With no request-level extras, or
            // no bundle under that name, null is passed.
            Bundle bundle = extras != null ? extras.getBundle(adapterName) : null;
            futures.add(
                    createSignalFuture(adapterName, Collections.singletonList(value.config), bundle, value.enabled,
                            value.required
                    )
            );
        }
    }

    public final ChainedFuture createSignalFuture(String adapterName, List configs, Bundle extras, boolean enabled,
            boolean required) {
        AdapterSignalCallable callable = new AdapterSignalCallable(this, adapterName, configs, extras, enabled, required);
        SignalExecutor executor = this.executor;
        ChainedFuture future = ChainedFuture.from(FutureUtil.submit(callable, executor));
        FlagKey timeoutDisabledKey = Flags.SIGNAL_TIMEOUT_DISABLED;
        FlagStore flagStore = FlagStore.INSTANCE;
        // Without the flag, the signal is bounded by the configured timeout
        if (!((Boolean) flagStore.values.get(timeoutDisabledKey)).booleanValue()) {
            future = (ChainedFuture) FutureUtil.withTimeout(
                    future,
                    ((Long) flagStore.values.get(Flags.SIGNAL_TIMEOUT_MS)).longValue(),
                    TimeUnit.MILLISECONDS, this.scheduler
            );
        }
        // Any Throwable from the stages above goes to a SignalFallback built with this adapter's
        // name, so the returned future does not carry the failure onward.
        return FutureUtil.catching(future, Throwable.class, new SignalFallback(adapterName, 3), executor);
    }

    @Override
    public final PendingResult produceSignal() {
        // The allow list is the SIGNAL_ALLOW_LIST flag split on commas with no trimming, matched
        // exactly against the request's format name. With list "a,b", format "b" passes, but an
        // entry written " b" would not match it. When checkAllowList is false the list is not read
        // at all.
        AdRequestContext requestContext = this.requestContext;
        // When the allow list applies and the request format is not on it, an empty result is returned
        return !requestContext.checkAllowList ||
                Arrays.asList(
                        ((String) FlagStore.INSTANCE.values.get(
                                Flags.SIGNAL_ALLOW_LIST)
                        ).split(
                                ","
                        )
                ).contains(
                        RequestUtil.formatName(
                                RequestUtil.extractFormat(
                                        requestContext.request
                                )
                        )
                ) ? FutureUtil.submit(new SignalTask(6, this), this.executor) : FutureUtil.immediate(EMPTY_RESULT);
    }

    @Override
    public final int getSignalId() {
        // Constant identifier for this source; it does not depend on the request.
        return 32;
    }
}
