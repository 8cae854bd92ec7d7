// Stand-in for the Mobile Ads SDK's listener wrapper that holds the impression counter under its lock.
package unnamed;

public class AdListenerWrapper {
    public final Object lock = new Object();
    public final AdCounter counter = new AdCounter();
}
