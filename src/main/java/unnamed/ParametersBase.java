/*
 * Subclasses report whether keys made with these settings must carry an id.
 */
package unnamed;

/** Tink Parameters: a key's settings, without the key material. */
public abstract class ParametersBase {
    public abstract boolean hasIdRequirement();
}
