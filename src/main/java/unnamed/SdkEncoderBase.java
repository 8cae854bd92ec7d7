/*
 * Both arguments are untyped; an encoding failure surfaces as an IOException.
 */
package unnamed;

import java.io.IOException;

/** firebase-encoders Encoder: writes one value into its encoding context (a ValueWriter). */
public interface SdkEncoderBase {
    void encode(Object value, Object context) throws IOException;
}
