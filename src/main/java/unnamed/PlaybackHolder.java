/*
 * Holds its four parts as plain Object, so each reader casts them and a mismatched type fails only
 * at that cast.
 */
package unnamed;

/** Media3's StuckPlayerDetector, as its detectors read it: the player (PlaybackEngine), a scratch period (PeriodInfo), the message handler (MessageHandler) and the controller (PlaybackController). */
public final class PlaybackHolder {
    public final Object player;
    public final Object period;
    public final Object handler;
    public final Object controller;

    public PlaybackHolder(Object player, Object period, Object handler, Object controller) {
        this.player = player;
        this.period = period;
        this.handler = handler;
        this.controller = controller;
    }
}
