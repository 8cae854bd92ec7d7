// Stand-in for the Mobile Ads SDK's loaded ad: its session with the ad service and the service's response.
package unnamed;

public final class ResultHolder extends LoadResult {
    public final ScopedSession session;
    public final AdResponseDetails response;

    public ResultHolder(ScopedSession session, AdResponseDetails response) {
        this.session = session;
        this.response = response;
    }

    public AdResponseDetails build() {
        return response;
    }
}
