/*
 * Four prefix choices, with NO_PREFIX declared first so its ordinal is 0.
 */
package unnamed;

/** Output-prefix variant of AES-GCM and HMAC keys; every one but NO_PREFIX needs a key id. */
public enum AesGcmVariant {
    NO_PREFIX,
    STANDARD,
    COMPAT,
    LEGACY
}
