// Stand-in for the Mobile Ads SDK's default page settings.
package unnamed;

public final class PageSettingsDefaults {
    public static final PageSettings INSTANCE = new PageSettings();
}
