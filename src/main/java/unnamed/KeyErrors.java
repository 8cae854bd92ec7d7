/*
 * Raises a GeneralSecurityException that carries the given message; reportInvalid never returns
 * normally, so callers can treat a call to it as a throw.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Tink's key-building error: throws GeneralSecurityException with the message. */
public final class KeyErrors {
    private KeyErrors() {
    }

    public static void reportInvalid(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
