/*
 * Builds a CredentialError whose type is always the platform's no-credential type string; callers
 * supply only the message text.
 */
package unnamed;

/**
 * The credential error type is fixed to the no-credential string; only the message varies.
 */
public final class NoCredentialException extends CredentialError {
    public NoCredentialException(CharSequence charSequence) {
        super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", charSequence);
    }
}
