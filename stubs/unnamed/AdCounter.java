// Stand-in for the Mobile Ads SDK's impression counter.
package unnamed;

public class AdCounter {
    public final Object lock = new Object();
    public int impressions;
}
