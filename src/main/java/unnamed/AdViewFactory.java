package unnamed;

/** The google_mobile_ads plugin's BannerAdCreator: makes the SDK ad view for a banner. */
public final class AdViewFactory {
}
