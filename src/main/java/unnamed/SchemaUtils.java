/*
 * One UnknownFieldsSchema is created at class load and shared by all users.
 */
package unnamed;

/** The shared schema pieces. */
public final class SchemaUtils {
    public static final UnknownFieldsSchema UNKNOWN_FIELDS = new UnknownFieldsSchema();

    private SchemaUtils() {
    }
}
