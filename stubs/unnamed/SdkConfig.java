// Stand-in for Play Billing's logger type.
package unnamed;

public interface SdkConfig {
}
