/*
 * Computes a byte tag over data from a second byte array.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface TagComputer {
  byte[] computeTag(byte[] data, byte[] cexConfig) throws GeneralSecurityException;
}
