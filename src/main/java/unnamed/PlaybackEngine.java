/*
 * Keeps the player state that stuck-player checks and analytics poll: timeline, period index, ad
 * position, playback position, state, play-when-ready and suppression reason, each a public field
 * read through a getter. The fields have no locking, so verifyThread lets a caller confirm it is
 * on the application looper's thread before touching them. The defaults describe an idle player
 * with no ad, unknown duration, an empty timeline and normal speed.
 */
package unnamed;

import android.os.Looper;

/** Media3's ExoPlayerImpl, as far as its stuck-player detectors and analytics read it: the player's state, set by whoever drives it. */
public final class PlaybackEngine {
    public final Looper applicationLooper;
    public final EventCollector analyticsCollector;
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    public MediaTimeline timeline = new MediaTimeline(new Object[0], new long[0]);
    public int currentPeriodIndex;
    /** The playing ad's group and index in it, -1 (C.INDEX_UNSET) when no ad plays. */
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;
    public long positionMs;
    /** The playing ad's duration, C.TIME_UNSET when unknown. */
    public long durationMs = -9223372036854775807L;
    /** Player.STATE_IDLE (1), BUFFERING (2), READY (3) or ENDED (4). */
    public int playbackState = 1;
    /**
     * False by default, so a new engine is not set to play.
     */
    public boolean playWhenReady;
    /** Player.PLAYBACK_SUPPRESSION_REASON_*, 0 for none. */
    public int suppressionReason;

    public PlaybackEngine(Looper applicationLooper, EventCollector analyticsCollector) {
        this.applicationLooper = applicationLooper;
        this.analyticsCollector = analyticsCollector;
    }

    public MediaTimeline getTimeline() {
        return timeline;
    }

    public int getCurrentPeriodIndex() {
        return currentPeriodIndex;
    }

    public int getGroupIndex() {
        return adGroupIndex;
    }

    public int getIndexInGroup() {
        return adIndexInAdGroup;
    }

    public long getPositionMs() {
        return positionMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getSuppressionReason() {
        return suppressionReason;
    }

    /** The player may only be used on its application thread. */
    public void verifyThread() {
        // Loopers compare by identity; a thread with no looper gets null from myLooper and fails
        // as well, as long as applicationLooper is set.
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }
}
