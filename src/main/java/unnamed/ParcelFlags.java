/*
 * Zero sets no flag, unlike PARCELABLE_WRITE_RETURN_VALUE (1), which marks a return value.
 */
package unnamed;

/** The Parcelable write flags for call arguments: none, as they are never a return value. */
public final class ParcelFlags {
    public static int value = 0;

    private ParcelFlags() {
    }
}
