/*
 * Declares one operation mapping bytes under flags, which may throw GeneralSecurityException.
 */
package crypto2;

import java.security.GeneralSecurityException;

public interface ByteTransform {
  byte[] transform(int flags, byte[] raw) throws GeneralSecurityException;
}
