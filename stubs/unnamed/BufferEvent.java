// Stand-in for a Mobile Ads SDK type that the ad-loader builder receives.
package unnamed;

public interface BufferEvent {
}
