/*
 * Exercises the ad-loading pieces against a recording DartExecutor whose queued calls each test
 * takes back by method name. ResponseInfo and CacheKey are checked as value copies of an SDK
 * response built over a stub source that can throw RemoteException. The weak load callbacks,
 * KeyedHandler, AdEventListener and the banner AdHandler are checked for what they forward and
 * when. AdapterSignalSource is driven through its futures with a same-thread executor. A single
 * shared manager carries every ad event to dart, so a test can assert on an event only after the
 * action that should send it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    /**
     * Every channel call made by the code under test is queued here; event() and the checks on
     * pending read from this queue.
     */
    private final DartExecutor dart = new DartExecutor();
    /**
     * This one AdLoadListener, over a CoachTipController on a fixed channel name, is what the
     * owners and the banner handler report to, so all their events land in dart.
     */
    private final AdLoadListener manager = new AdLoadListener(new CoachTipController(dart, "plugins.flutter.io/google_mobile_ads"));

    /**
     * Builds a response with a single adapter entry that is both the adapter list and the loaded
     * adapter, carrying one credential and one mediation extra, so ResponseInfo's copies can be
     * checked field by field. Each call makes new Bundles, so two equal responses share no
     * objects.
     */
    private static AdResponseDetails response(AdResponseSource source) {
        Bundle credentials = new Bundle();
        credentials.putString("pubid", "p-1");
        NotificationPayload adapter = new NotificationPayload(
                new NotificationMessage("com.ads.Adapter", 42L, credentials, "Source", "7", "Instance", "9"),
                new AdError(3, "com.google.android.gms.ads", "No fill"));
        Bundle extras = new Bundle();
        extras.putString("mediation_group", "g1");
        return new AdResponseDetails(source, new ArrayList<>(Arrays.asList(adapter)), adapter, extras);
    }

    /**
     * With fails set, both getters throw RemoteException; the tests require ResponseInfo to hold
     * null for the id and class name rather than fail.
     */
    private static AdResponseSource source(boolean fails) {
        return new AdResponseSource() {
            public String getResponseId() throws RemoteException {
                if (fails) throw new RemoteException("gone");
                return "resp-1";
            }

            public String getMediationAdapterClassName() throws RemoteException {
                if (fails) throw new RemoteException("gone");
                return "com.ads.Adapter";
            }
        };
    }

    /**
     * Takes the next queued onAdEvent call and checks its eventName, so each call consumes one
     * event in order. take gives null when nothing is queued, and this helper then fails with a
     * NullPointerException.
     */
    private Map<?, ?> event(String name) {
        DartExecutor.PendingCall call = dart.take("onAdEvent");
        Map<?, ?> arguments = (Map<?, ?>) call.call.arguments;
        assertEquals(name, arguments.get("eventName"));
        return arguments;
    }

    @Test
    public void valueObjectsCopyTheSdkResponseAndCompareByValue() {
        // The adapter record's sound and group come from the fourth and seventh
        // NotificationMessage arguments, its timestamp and extras from the second and third, and
        // its action from the AdError.
        ResponseInfo info = new ResponseInfo(response(source(false)));
        assertEquals("resp-1", info.responseId);
        assertEquals("com.ads.Adapter", info.mediationAdapterClassName);
        assertEquals("g1", info.extras.get("mediation_group"));
        NotificationRecord adapter = info.loadedAdapter;
        assertEquals(42L, adapter.timestamp);
        assertEquals("p-1", adapter.extras.get("pubid"));
        assertEquals("Source", adapter.sound);
        assertEquals("9", adapter.group);
        assertEquals(3, adapter.action.code);
        assertEquals("No fill", adapter.action.message);
        assertEquals(Arrays.asList(adapter), info.adapters);
        ResponseInfo again = new ResponseInfo(response(source(false)));
        assertEquals(info, again);
        assertEquals(info.hashCode(), again.hashCode());

        // A source that throws still yields a ResponseInfo, with null id and class name, and that
        // makes it unequal to the reachable one.
        ResponseInfo unreachable = new ResponseInfo(response(source(true)));
        assertNull(unreachable.responseId);
        assertNull(unreachable.mediationAdapterClassName);
        assertNotEquals(info, unreachable);

        // A CacheKey built from a CacheKeyReader must equal one built directly from the same code,
        // domain and message plus the converted ResponseInfo. Once the info is null, the two keys
        // must differ.
        CacheKey error = new CacheKey(new CacheKeyReader(3, "com.google.android.gms.ads", "No fill", response(source(false))));
        assertEquals(new CacheKey(3, "com.google.android.gms.ads", "No fill", info), error);
        assertEquals(new CacheKey(3, "com.google.android.gms.ads", "No fill", info).hashCode(), error.hashCode());
        assertNotEquals(new CacheKey(3, "com.google.android.gms.ads", "No fill", null), error);
    }

    @Test
    public void weakLoadCallbacksForwardWhileTheirOwnerLives() {
        AdResponseDetails details = response(source(false));
        CacheKeyReader failure = new CacheKeyReader(2, "com.google.android.gms.ads", "Network", null);
        // Owner id 7 is the adId the forwarded onAdLoaded event must carry.
        ResultOwner owner = new ResultOwner(manager, 7);
        WeakCallbackHandler callback = new WeakCallbackHandler(owner);
        ScopedSession session = new ScopedSession();
        ResultHolder ad = new ResultHolder(session, details);
        // Success stores the ad on the owner, makes the owner the listener on the ad's session,
        // and sends onAdLoaded with the ResponseInfo converted from the ad's details.
        callback.onSuccess(ad);
        assertSame(ad, owner.result);
        assertSame(owner, session.callback.listener.owner);
        Map<?, ?> loaded = event("onAdLoaded");
        assertEquals(7, loaded.get("adId"));
        assertEquals(new ResponseInfo(details), loaded.get("responseInfo"));
        // A failure is forwarded as onAdFailedToLoad, with the error converted to a CacheKey under
        // loadAdError.
        callback.onFailure(failure);
        assertEquals(new CacheKey(failure), event("onAdFailedToLoad").get("loadAdError"));

        // The task-based callback follows the same rules for a full-screen ad: success stores the
        // ad on its owner and reports adId 8, and failure reports the converted error.
        TaskOwner taskOwner = new TaskOwner(manager, 8);
        WeakTaskCallback taskCallback = new WeakTaskCallback(taskOwner);
        TaskResult fullScreenAd = new TaskResult() { };
        fullScreenAd.responseInfo = details;
        taskCallback.onSuccess(fullScreenAd);
        assertSame(fullScreenAd, taskOwner.ad);
        assertEquals(8, event("onAdLoaded").get("adId"));
        taskCallback.onFailure(failure);
        assertEquals(new CacheKey(failure), event("onAdFailedToLoad").get("loadAdError"));

        // After both weak references are cleared, success and failure must each be dropped without
        // sending anything, so no call is left queued.
        callback.ownerRef.clear();
        taskCallback.taskReference.clear();
        callback.onSuccess(ad);
        callback.onFailure(failure);
        taskCallback.onSuccess(fullScreenAd);
        taskCallback.onFailure(failure);
        assertTrue(dart.pending.isEmpty());
    }

    @Test
    public void keyedHandlerForwardsToItsHost() {
        List<Object> seen = new ArrayList<>();
        RequestHost host = new RequestHost() {
            public void onFailure(AdError error) {
                seen.add(error.code + " " + error.domain + " " + error.message);
            }

            public void onResult(ResultPayload result, String key) {
                seen.add(result);
                seen.add(key);
            }
        };
        // The handler passes its key with each success, and hands failures to the host as an
        // AdError that keeps code, domain and message.
        KeyedHandler handler = new KeyedHandler(host, "unit-1");
        ResultPayload payload = new ResultPayload() { };
        handler.onSuccess(payload);
        handler.onFailure(new CacheKeyReader(1, "com.google.android.gms.ads", "Invalid request", null));
        assertEquals(Arrays.asList(payload, "unit-1", "1 com.google.android.gms.ads Invalid request"), seen);
    }

    @Test
    public void impressionsAreCountedOnlyWhenEnabled() {
        AdOwner owner = new AdOwner();
        AdListenerWrapper wrapper = new AdListenerWrapper();
        AdEventListener listener = new AdEventListener(owner, wrapper);
        // While impressionsEnabled is still false, no impression is counted. Once it is set, one
        // impression counts once and a click leaves the count alone.
        listener.onAdImpression();
        assertEquals(0, wrapper.counter.impressions);
        owner.impressionsEnabled = true;
        listener.onAdImpression();
        listener.onAdClicked();
        assertEquals(1, wrapper.counter.impressions);
    }

    @Test
    public void bannerHandlerShowsAndDestroysItsViewOnce() {
        AdHandler banner = new AdHandler(5, manager, "unit", new AdRequestConfig(), new AdSizeSpec(), null);
        // Before any view is set, toAdapter gives null and onAdLoaded sends nothing.
        assertNull(banner.toAdapter());
        banner.onAdLoaded();
        assertTrue(dart.pending.isEmpty());

        BannerAdView view = new BannerAdView(RuntimeEnvironment.getApplication());
        view.responseInfo = response(source(false));
        banner.adView = view;
        // Once adView is set, toAdapter wraps that same view, and onAdLoaded then reports adId 5.
        assertSame(view, ((AdViewHolder) banner.toAdapter()).view);
        banner.onAdLoaded();
        assertEquals(5, event("onAdLoaded").get("adId"));
        // destroy destroys the view and clears the field. A second destroy with no view must not
        // throw, and toAdapter is back to null.
        banner.destroy();
        assertTrue(view.destroyed);
        assertNull(banner.adView);
        banner.destroy();
        assertNull(banner.toAdapter());
    }

    @Test
    public void longBundleWriterPutsTheUpdateTime() {
        Bundle request = new Bundle();
        new LongBundleWriter(1234L).zza(request);
        assertEquals(1234L, request.getLong("cldut"));
    }

    @Test
    public void adapterSignalSourceBuildsOneSignalPerAdapter() throws Exception {
        Bundle extras = new Bundle();
        extras.putBundle("AdapterA", new Bundle());
        Map<String, AdapterInfo> adapters = new LinkedHashMap<>();
        adapters.put("a", new AdapterInfo("AdapterA", "config-a", true, false));
        adapters.put("b", new AdapterInfo("AdapterB", "config-b", true, true));
        // Runnable::run runs each chained step on the calling thread, so the futures below finish
        // without a worker pool. The LinkedHashMap keeps a before b, which fixes the index each
        // signal lands at. Only AdapterA has a bundle in the request extras.
        AdapterSignalSource source = new AdapterSignalSource(Runnable::run, Executors.newSingleThreadScheduledExecutor(), "key",
                new AdapterRegistry(adapters), RuntimeEnvironment.getApplication(),
                new AdRequestContext(true, new AdRequestParcel(AdFormat.BANNER, extras)), null, null, null);
        assertEquals(32, source.getSignalId());

        ArrayList<Object> futures = new ArrayList<>();
        // One future is added per adapter entry, including AdapterB, which has no bundle in the
        // extras; the second future resolves to that adapter's JSONObject.
        source.addSignalEntries(futures, adapters);
        assertEquals(2, futures.size());
        assertEquals("AdapterB", ((JSONObject) ((ChainedFuture) futures.get(1)).get(5, TimeUnit.SECONDS)).get("name"));

        // produceSignal gathers the per-adapter results into one JSON array string, in the map's
        // order.
        JSONArray signals = new JSONArray(((SignalResult) source.produceSignal().get(5, TimeUnit.SECONDS)).json);
        assertEquals(2, signals.length());
        assertEquals("AdapterA", signals.getJSONObject(0).get("name"));

        // put returns the previous flag value, so the finally block restores exactly what was
        // there, even null, and later tests see the store unchanged. With the allow list set to
        // NATIVE, a BANNER request must get the shared EMPTY_RESULT.
        Object allowList = FlagStore.INSTANCE.values.put(Flags.SIGNAL_ALLOW_LIST, "NATIVE");
        try {
            assertSame(AdapterSignalSource.EMPTY_RESULT, source.produceSignal().get());
        } finally {
            FlagStore.INSTANCE.values.put(Flags.SIGNAL_ALLOW_LIST, allowList);
        }
    }
}
