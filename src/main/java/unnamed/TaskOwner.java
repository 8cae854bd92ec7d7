/*
 * Keeps the last delivered ad and passes its response info, with key, to the listener.
 */
package unnamed;

/** A google_mobile_ads plugin full-screen ad: keeps the loaded ad and reports the load to its manager. */
public class TaskOwner {
    public final AdLoadListener dispatcher;
    public final int key;
    public TaskResult ad;

    public TaskOwner(AdLoadListener dispatcher, int key) {
        this.dispatcher = dispatcher;
        this.key = key;
    }

    public void deliverResult(TaskResult ad) {
        // The ad is stored before notifying, so it is in place when the listener runs; a null ad
        // throws on the next line.
        this.ad = ad;
        dispatcher.notifyAdLoaded(key, ad.responseInfo);
    }
}
