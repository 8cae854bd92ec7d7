// Stand-in for the Mobile Ads SDK's AdLoadCallback: the ad service answers a load with the ad or with the error.
package unnamed;

public abstract class BaseCallback {
    public abstract void onSuccess(Object ad);

    public abstract void onFailure(CacheKeyReader error);
}
