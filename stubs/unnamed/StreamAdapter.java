// Stand-in for the Mobile Ads SDK's ad-loader interface.
package unnamed;

public interface StreamAdapter {
}
