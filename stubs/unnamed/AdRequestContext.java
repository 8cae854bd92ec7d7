// Stand-in for the Mobile Ads SDK's context of one ad request.
package unnamed;

public final class AdRequestContext {
    public final boolean checkAllowList;
    public final AdRequestParcel request;

    public AdRequestContext(boolean checkAllowList, AdRequestParcel request) {
        this.checkAllowList = checkAllowList;
        this.request = request;
    }
}
