/*
 * Lets callers fetch the observer attached to an object that can be observed.
 */
package unnamed;

/** Something that may be observed. */
public interface ItemSource {
    ItemObserver getObserver();
}
