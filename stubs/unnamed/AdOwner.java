// Stand-in for the Mobile Ads SDK's ad whose impressions may be counted.
package unnamed;

public class AdOwner {
    public boolean impressionsEnabled;
}
