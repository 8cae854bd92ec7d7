// Stand-in for the Mobile Ads SDK's flags of adapter signals, with their defaults.
package unnamed;

public final class Flags {
    public static final FlagKey SIGNAL_TIMEOUT_DISABLED = new FlagKey("gads:adapter_signals:timeout:disabled", Boolean.FALSE);
    public static final FlagKey SIGNAL_TIMEOUT_MS = new FlagKey("gads:adapter_signals:timeout_ms", 1000L);
    public static final FlagKey SIGNAL_ALLOW_LIST = new FlagKey("gads:adapter_signals:allow_list", "BANNER,INTERSTITIAL,REWARDED,NATIVE,APP_OPEN");
}
