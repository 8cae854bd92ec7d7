package unnamed;

/** The google_mobile_ads plugin's FlutterAdRequest: the request options Dart sends for an ad. */
public final class AdRequestConfig {
}
