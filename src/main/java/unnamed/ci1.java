package unnamed;

/**
 * The credential error type is fixed to the no-credential string; only the message varies.
 */
public final class ci1 extends CredentialError {
    public ci1(CharSequence charSequence) {
        super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", charSequence);
    }
}
