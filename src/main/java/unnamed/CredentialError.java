/*
 * Checked exception base that carries a credential type and an optional message.
 */
package unnamed;

/** androidx.credentials' GetCredentialException: a failed credential request of a given type. */
public abstract class CredentialError extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    public CredentialError(String type, CharSequence errorMessage) {
        // The message may be absent: toString is called only when it is present, and the raw
        // CharSequence is kept as well.
        super(errorMessage != null ? errorMessage.toString() : null);
        this.type = type;
        this.errorMessage = errorMessage;
    }
}
