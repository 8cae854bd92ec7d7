/*
 * Watches whether playback sits at or past the end of the current item and reports a failure when
 * it stays there. scheduleUpdate first works out the position and end of the current period or
 * group. It then takes one of three paths: it arms a check by posting handler message 3 after
 * intervalMs, it reports a PlaybackFailure when the same item is still at its end once that
 * interval has passed, or it posts message 3 for when playback should reach the end. The last*
 * fields and pending carry the armed check from one call to the next.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ThrottledSeekUpdater {
    public final PlaybackHolder deps;
    /**
     * The grace period after reaching the end, in milliseconds, which is also the delay before the
     * first check.
     */
    public final int intervalMs;
    /**
     * lastPeriodUid, lastIndex and lastPosition identify the item that was at its end when the
     * check was armed; pending is true while such a check is armed.
     */
    public Object lastPeriodUid;
    public int lastIndex;
    public int lastPosition;
    public long lastUpdateTime;
    public boolean pending;

    public ThrottledSeekUpdater(PlaybackHolder deps, int intervalMs) {
        this.deps = deps;
        this.intervalMs = intervalMs;
    }

    public final void scheduleUpdate() {
        PlaybackEngine player = (PlaybackEngine) deps.player;
        PeriodInfo msgs = (PeriodInfo) deps.period;
        MessageHandler handler = (MessageHandler) deps.handler;
        MediaTimeline tl = player.getTimeline();
        // With an empty timeline, the uid is null.
        Object uid = tl.isEmpty() ? null : tl.getPeriodUid(player.getCurrentPeriodIndex());
        int index = player.getGroupIndex();
        int start = player.getIndexInGroup();
        long seek = player.getPositionMs();
        long end;
        // A period with group index -1 ends at its own duration, converted from microseconds. Any
        // other group index uses the player's duration. A null uid with index -1 leaves end at the
        // value treated as unknown below.
        if (uid != null && index == -1) {
            tl.getPeriodByUid(uid, msgs);
            seek -= TimeUtil.usToMs(0L);
            end = TimeUtil.usToMs(msgs.durationUs);
        } else {
            end = index != -1 ? player.getDurationMs() : -9223372036854775807L;
        }
        // Playback counts as playing only when the state is 3, play-when-ready is set and the
        // suppression reason is 0.
        boolean policy = player.getPlaybackState() == 3 && player.getPlayWhenReady() && player.getSuppressionReason() == 0;
        if (policy && end != -9223372036854775807L && seek >= end) {
            long now = SystemClock.elapsedRealtime();
            // A repeat call for the same period, group and index within intervalMs does nothing.
            // Once intervalMs has passed, the call reports the failure, and because pending stays
            // set, every later call for that item reports again.
            if (pending && Objects.equals(uid, lastPeriodUid) && index == lastIndex && start == lastPosition) {
                if (now - lastUpdateTime < intervalMs) {
                    return;
                }
                int n = intervalMs;
                ((PlaybackController) deps.controller).errorListener.reportError(
                        new PlaybackFailure(2, new PlaybackStuckException(3, n), 1003));
                return;
            }
            pending = true;
            lastUpdateTime = now;
            lastPeriodUid = uid;
            lastIndex = index;
            lastPosition = start;
            // Any earlier message 3 is removed first, so only one check is queued.
            handler.removeMessages(3);
            handler.handler.sendEmptyMessageDelayed(3, intervalMs);
            return;
        }
        // Otherwise the check is cleared. When playing toward a known end, message 3 is posted for
        // when the end should be reached, scaled by playback speed: 1000 ms left at speed 2.0
        // gives a 500 ms delay, rounded up.
        handler.removeMessages(3);
        if (policy && end != -9223372036854775807L) {
            player.verifyThread();
            long remaining = end - seek;
            int delay = (int) Math.ceil(remaining / player.playbackInfo.parameters.speed);
            handler.handler.sendEmptyMessageDelayed(3, delay);
        }
        pending = false;
    }
}
