package unnamed;

/** Outlined string concatenation. */
public final class ProtoRegistry {
    public static String finishBuilder(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
