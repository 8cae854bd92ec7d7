/*
 * A stateless singleton; callers share DEFAULT, the only instance.
 */
package unnamed;

/** A version holder of a bundled library; DEFAULT is its shared instance. */
public final class VersionInfo {
    public static final VersionInfo DEFAULT = new VersionInfo();

    private VersionInfo() {
    }
}
