package unnamed;

/** Outlined string concatenation. */
public final class ProtoRegistry {
    private ProtoRegistry() {
    }

    public static String finishBuilder(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
