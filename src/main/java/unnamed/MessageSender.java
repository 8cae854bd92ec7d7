/*
 * Holds one mutable controller field, which is null until something assigns it.
 */
package unnamed;

/** Sends coach tips to Dart over its channel, when one is attached. */
public final class MessageSender {
    public CoachTipController coachTipController;
}
