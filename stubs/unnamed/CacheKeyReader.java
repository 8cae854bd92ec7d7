// Stand-in for the Mobile Ads SDK's LoadAdError: code, domain and message of a failed load, and the ad service's response.
package unnamed;

public final class CacheKeyReader {
    public final int sortIndex;
    public final String name;
    public final String message;
    public final AdResponseDetails extra;

    public CacheKeyReader(int sortIndex, String name, String message, AdResponseDetails extra) {
        this.sortIndex = sortIndex;
        this.name = name;
        this.message = message;
        this.extra = extra;
    }
}
