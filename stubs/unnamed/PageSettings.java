// Stand-in for the Mobile Ads SDK's page settings of a service client.
package unnamed;

public final class PageSettings {
}
