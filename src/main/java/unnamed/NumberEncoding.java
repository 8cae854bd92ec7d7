/*
 * Only DEFAULT exists, so every ProtoFieldSpec carries the same integer encoding.
 */
package unnamed;

/** firebase-encoders-proto Protobuf.IntEncoding: how a field's integers are written. */
public enum NumberEncoding {
    DEFAULT
}
