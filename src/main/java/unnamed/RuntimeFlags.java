/*
 * level is a mutable static defaulting to 0; nothing here sets it.
 */
package unnamed;

/** Protobuf runtime settings; SchemaRegistry reads level without using it. */
public final class RuntimeFlags {
    public static int level;

    private RuntimeFlags() {
    }
}
