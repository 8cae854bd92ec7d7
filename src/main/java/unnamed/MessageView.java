/*
 * Exposes the message a builder currently holds through a single getter.
 */
package unnamed;

/** Read access to the message a builder holds. */
public interface MessageView {
    GeneratedMessageBase getUnknownFieldSet();
}
