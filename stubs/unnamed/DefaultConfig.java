// Stand-in for Play Billing's default logger.
package unnamed;

public final class DefaultConfig implements SdkConfig {
    public static final DefaultConfig DEFAULT = new DefaultConfig();
}
