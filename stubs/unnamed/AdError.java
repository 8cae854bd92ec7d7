// Stand-in for the Mobile Ads SDK's AdError: the code, domain and message that the ad service reports.
package unnamed;

public class AdError {
    public final int code;
    public final String domain;
    public final String message;

    public AdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }
}
