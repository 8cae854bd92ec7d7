/*
 * A plain enum with no fields; SivParameters compares against NO_PREFIX by identity.
 */
package unnamed;

/** Output-prefix variant of AES-GCM-SIV keys; every one but NO_PREFIX needs a key id. */
public enum SivVariant {
    NO_PREFIX,
    STANDARD,
    LEGACY
}
