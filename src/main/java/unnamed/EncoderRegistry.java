/*
 * Registers an encoder for a class and returns the registry, so calls can be chained.
 */
package unnamed;

/** firebase-encoders EncoderConfig: takes the encoder to use for a type. */
public interface EncoderRegistry {
    EncoderRegistry register(Class cls, SdkEncoder encoder);
}
