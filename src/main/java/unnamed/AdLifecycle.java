/*
 * Single callback, with no arguments, fired once an ad has loaded.
 */
package unnamed;

/** The google_mobile_ads plugin's load listener of a banner-style ad. */
public interface AdLifecycle {
    void onAdLoaded();
}
