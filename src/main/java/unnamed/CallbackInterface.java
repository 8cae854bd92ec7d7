/*
 * Lifecycle callbacks plus onCallback, which carries a parcelled event.
 */
package unnamed;

/** A Play services binder interface of playback-style callbacks. */
public interface CallbackInterface {
    void onPlay();

    void onCallback(CallbackEvent event);

    void onPause();

    void onStop();

    void onDestroy();
}
