// Stand-in for the Mobile Ads SDK's ad-request helpers.
package unnamed;

public final class RequestUtil {
    public static AdFormat extractFormat(AdRequestParcel request) {
        return request.format;
    }

    public static String formatName(AdFormat format) {
        return format.name();
    }
}
