/*
 * Base for ads tracked by an int id; subclasses release their resources and supply a platform
 * view.
 */
package unnamed;

/** The google_mobile_ads plugin's FlutterAd: an ad that Dart knows by its id. */
public abstract class AdBase {
    public final int id;

    public AdBase(int id) {
        this.id = id;
    }

    public abstract void destroy();

    public abstract PlatformViewHandle toAdapter();
}
