/*
 * Appends one element to a builder, taking the first branch that fits.
 */
package unnamed;

/** Kotlin's appendElement: one element of a joined string, through the transform when there is one. */
public final class ArrayFormatter {
    private ArrayFormatter() {
    }

    public static void appendValue(StringBuilder builder, Object element, Transformer transform) {
        if (transform != null) {
            // With a transform, its result is cast to CharSequence, so it must return text or
            // null.
            builder.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            // A null element is appended as a CharSequence, which StringBuilder writes as the text
            // null.
            builder.append((CharSequence) element);
        } else if (element instanceof Character) {
            builder.append(((Character) element).charValue());
        } else {
            builder.append(element.toString());
        }
    }
}
