// Stand-in for the Mobile Ads SDK's loaded-ad type, as a load callback receives it.
package unnamed;

public abstract class LoadResult {
}
