/*
 * scheduleRefresh keeps a timer while the player wants to play with a suppression reason other
 * than 0 or 1 and a state other than 1 or 4. The first such call, or a call where the reason has
 * changed, records the reason and time and posts message 4 after intervalMs. A later call with the
 * same reason reports the failure once at least intervalMs has passed. Any call where the
 * conditions stop holding cancels the pending message and clears the pending flag. For example,
 * with interval 10000, a first call at t=1000 and a call at t=11000 with the same reason reports
 * the failure.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Reports a playback error once the player has kept the same status for the whole interval.
 */
public final class RefreshScheduler {


    public final PlaybackHolder holder;
    public final int intervalMs;

    /**
     * pending, lastSeenValue and lastTimeMs hold the reason and start time of the wait now being
     * timed.
     */
    public boolean pending;
    public int lastSeenValue;
    public long lastTimeMs;

    public RefreshScheduler(PlaybackHolder holder, int intervalMs) {
        this.holder = holder;
        this.intervalMs = intervalMs;
    }

    public final void scheduleRefresh() {

        PlaybackEngine player = (PlaybackEngine) holder.player;
        MessageHandler handler = (MessageHandler) holder.handler;
        int value = player.getSuppressionReason();

        PlaybackEngine player1 = (PlaybackEngine) holder.player;
        if (!player1.getPlayWhenReady() || player1.getPlaybackState() == 1 || player1.getPlaybackState() == 4 || value == 0 || value == 1) {
            if (pending) {
                handler.removeMessages(4);
            }
            pending = false;

        } else {
            long now = SystemClock.elapsedRealtime();
            if (pending && lastSeenValue == value) {
                if (now - lastTimeMs >= intervalMs) {
                    PlaybackController controller = (PlaybackController) holder.controller;
                    PlaybackStuckException updateEvent = new PlaybackStuckException(4, intervalMs);

                    // pending stays true after the report, so each later call with the same reason
                    // reports again.
                    controller.errorListener.reportError(new PlaybackFailure(2, updateEvent, 1003));
                }

            } else {
                pending = true;
                lastTimeMs = now;
                lastSeenValue = value;
                handler.removeMessages(4);
                handler.handler.sendEmptyMessageDelayed(4, intervalMs);

            }

        }
    }

}
