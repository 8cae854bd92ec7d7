// Stand-in for the Mobile Ads SDK's loaded result of a keyed request.
package unnamed;

public interface ResultPayload {
}
