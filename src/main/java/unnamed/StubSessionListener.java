/*
 * A session listener whose event callbacks all do nothing, so every buffer, playback, error, seek,
 * track or volume event is dropped. The only state is the listener that setListener stores.
 */
package unnamed;

public final class StubSessionListener extends BaseSessionListener {
    public ListenerType listener;

    /**
     * Each call returns a new StreamAdapterImpl bound to this listener, not a shared one.
     */
    @Override
    public final StreamAdapter createAdapter() {
        return new StreamAdapterImpl(this);
    }

    @Override
    public final void onBufferUpdate(BufferEvent event) {
    }

    @Override
    public final void onCompletion(CompletionEvent event) {
    }

    @Override
    public final void onError(CorrelationIdProviderProxy error) {
    }

    @Override
    public final void onMetadata(MetadataEvent event) {
    }

    @Override
    public final void onPlaybackEvent(PlaybackEvent event) {
    }

    @Override
    public final void onRenderStart(RenderEvent event) {
    }

    @Override
    public final void onSeek(SeekEvent event) {
    }

    @Override
    public final void onSessionReady(SessionInfo sessionInfo, SessionState state) {
    }

    @Override
    public final void onStatus(ParcelPayload status) {
    }

    @Override
    public final void onTrackSelected(String trackType, TrackInfo info, TrackSelection selection) {
    }

    @Override
    public final void onVolumeChange(VolumeEvent event) {
    }

    /**
     * Replaces any earlier listener; no method in this class reads the stored value.
     */
    @Override
    public final void setListener(ListenerType listener) {
        this.listener = listener;
    }
}
