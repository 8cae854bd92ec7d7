/*
 * Annotation whose two members pair a field's tag number with one NumberEncoding choice.
 */
package unnamed;

/** firebase-encoders-proto @Protobuf: a field's proto tag and how its integers are written. */
public @interface FieldTag {
    int tag();

    NumberEncoding intEncoding();
}
