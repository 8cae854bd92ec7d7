// Stand-in for the Mobile Ads SDK's keyed load host: the ad service's result or error for a request key.
package unnamed;

public interface RequestHost {
    void onFailure(AdError error);

    void onResult(ResultPayload result, String key);

    static AdError toError(CacheKeyReader reader) {
        return new AdError(reader.sortIndex, reader.name, reader.message);
    }
}
