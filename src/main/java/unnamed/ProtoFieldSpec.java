/*
 * Implements the FieldTag annotation interface by hand, so a tag number and integer encoding can
 * be supplied at runtime rather than declared on a field. annotationType returns FieldTag.class,
 * as any Annotation implementation must, so readers treat it like the declared annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;

/** An instance of the FieldTag annotation, made in code for a descriptor's property. */
public final class ProtoFieldSpec implements FieldTag {
    private final int tag;
    private final NumberEncoding intEncoding;

    public ProtoFieldSpec(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public NumberEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
