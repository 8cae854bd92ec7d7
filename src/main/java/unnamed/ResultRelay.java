/*
 * Holds the manager, the owner of the loaded ad and kind, all fixed at construction; it declares
 * no behaviour of its own.
 */
package unnamed;

/** Merged plugin listener; tag 18 is a loaded ad's paid-event listener, tied to the ad and its manager. */
public final class ResultRelay {
    public final AdLoadListener dispatcher;
    public final ResultOwner owner;
    public final int kind;

    public ResultRelay(AdLoadListener dispatcher, ResultOwner owner, int kind) {
        this.dispatcher = dispatcher;
        this.owner = owner;
        this.kind = kind;
    }
}
