// Stand-in for the ads module's version parcel.
package unnamed;

public final class SdkVersionInfo {
    public final String version;

    public SdkVersionInfo(String version) {
        this.version = version;
    }
}
