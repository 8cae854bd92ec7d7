/*
 * Holds a payload whose writes are made under a dedicated lock object.
 */
package unnamed;

public final class LockedValueHolder {
    public final Object lock = new Object();
    public Payload value;

    public final void setValue(Payload payload) {
        synchronized (this.lock) {
            this.value = payload;
        }
    }
}
