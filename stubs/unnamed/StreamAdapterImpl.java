// Stand-in for the Mobile Ads SDK's ad loader built by the no-op builder of the lite SDK.
package unnamed;

public final class StreamAdapterImpl implements StreamAdapter {
    public final StubSessionListener builder;

    public StreamAdapterImpl(StubSessionListener builder) {
        this.builder = builder;
    }
}
