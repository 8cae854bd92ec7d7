// Stand-in for the Mobile Ads SDK's mediation adapter entry: its name, configuration and flags.
package unnamed;

public final class AdapterInfo {
    public final String name;
    public final Object config;
    public final boolean enabled;
    public final boolean required;

    public AdapterInfo(String name, Object config, boolean enabled, boolean required) {
        this.name = name;
        this.config = config;
        this.enabled = enabled;
        this.required = required;
    }
}
