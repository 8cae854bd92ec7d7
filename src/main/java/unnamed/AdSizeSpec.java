package unnamed;

/** The google_mobile_ads plugin's FlutterAdSize: a banner's size as Dart gives it. */
public final class AdSizeSpec {
}
