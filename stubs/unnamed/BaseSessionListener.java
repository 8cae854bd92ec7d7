// Stand-in for the Mobile Ads SDK's ad-loader builder interface, which the ads module implements.
package unnamed;

public abstract class BaseSessionListener {
    public abstract StreamAdapter createAdapter();

    public abstract void onBufferUpdate(BufferEvent event);

    public abstract void onCompletion(CompletionEvent event);

    public abstract void onError(CorrelationIdProviderProxy provider);

    public abstract void onMetadata(MetadataEvent event);

    public abstract void onPlaybackEvent(PlaybackEvent event);

    public abstract void onRenderStart(RenderEvent event);

    public abstract void onSeek(SeekEvent event);

    public abstract void onSessionReady(SessionInfo sessionInfo, SessionState state);

    public abstract void onStatus(ParcelPayload status);

    public abstract void onTrackSelected(String trackType, TrackInfo info, TrackSelection selection);

    public abstract void onVolumeChange(VolumeEvent event);

    public abstract void setListener(ListenerType listener);
}
