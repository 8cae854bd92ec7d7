// Stand-in for the Flutter embedding's RestorationChannel state: the restoration bytes sent to the framework.
package unnamed;

public final class RestorationStore {
    public byte[] data;
}
