/*
 * TAG is the log tag; the private constructor prevents instances.
 */
package unnamed;

/** Media3's ExoPlayerImpl constants. */
public final class PlayerConstants {
    public static final String TAG = "ExoPlayerImpl";

    private PlayerConstants() {
    }
}
