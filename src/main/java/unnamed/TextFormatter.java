/*
 * Static string builders over + and StringBuilder, with no formatting beyond decimal ints.
 */
package unnamed;

/** Outlined string concatenations. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String formatRange(int first, int second, String prefix, String separator) {
        // The order is prefix, first, separator, second: (2, 5, "[", ", ") gives "[2, 5".
        return prefix + first + separator + second;
    }

    public static String formatIndex(int index, String prefix) {
        return prefix + index;
    }

    public static String appendIndexed(StringBuilder builder, String prefix, int index) {
        // Appends to the caller's builder and returns its whole content, not just the part added
        // here.
        return builder.append(prefix).append(index).toString();
    }

    public static StringBuilder start(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
