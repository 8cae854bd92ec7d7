/*
 * Three capture request kinds; getEntries returns a Kotlin EnumEntries list built once from
 * values() when the class initializes.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CaptureRequestType {
    SESSION_CONFIG,
    DEFAULT,
    CAMERA2_CAMERA_CONTROL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    CaptureRequestType() {
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
