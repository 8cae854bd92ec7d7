/*
 * Turns ad load results into channel calls: each method builds a map keyed by adId and eventName
 * through event, adds its payload, and sends it as onAdEvent with no reply handler.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The google_mobile_ads plugin's AdInstanceManager: reports each ad's events to Dart as
 * "onAdEvent" calls on the plugin's channel.
 */
public final class AdLoadListener {
    public final CoachTipController channel;

    public AdLoadListener(CoachTipController channel) {
        this.channel = channel;
    }

    public void notifyAdLoaded(int adId, AdResponseDetails responseInfo) {
        Map<String, Object> arguments = event(adId, "onAdLoaded");
        // A null response stays null in the map; otherwise it is wrapped in ResponseInfo first.
        arguments.put("responseInfo", responseInfo == null ? null : new ResponseInfo(responseInfo));
        channel.invokeMethod("onAdEvent", arguments, null);
    }

    public void dispatch(int adId, CacheKey loadAdError) {
        Map<String, Object> arguments = event(adId, "onAdFailedToLoad");
        // The error object goes in unwrapped.
        arguments.put("loadAdError", loadAdError);
        channel.invokeMethod("onAdEvent", arguments, null);
    }

    private static Map<String, Object> event(int adId, String eventName) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("adId", adId);
        arguments.put("eventName", eventName);
        return arguments;
    }
}
