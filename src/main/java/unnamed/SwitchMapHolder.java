/*
 * Tables that map each enum constant's ordinal to a fixed case number starting at 1, one for
 * InsetsType and one for OverScrollMode, so a switch can branch on stable numbers. The entries are
 * filled once in the static block. Any constant that is not listed keeps 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    /**
     * Sized by the enum's constant count at run time, so indexing with any ordinal stays in
     * bounds.
     */
    public static final int[] $SwitchMap$unnamed$InsetsType = new int[InsetsType.values().length];
    public static final int[] $SwitchMap$unnamed$OverScrollMode;

    static {
        // Each assignment has its own guard. If a constant is missing from the enum at run time,
        // only its entry stays 0, and the remaining entries are still filled.
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.SYSTEM_BARS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.DISPLAY_CUTOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.CAPTION_BAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.IME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.MANDATORY_SYSTEM_GESTURES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.NAVIGATION_BARS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.STATUS_BARS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.SYSTEM_GESTURES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InsetsType[InsetsType.TAPPABLE_ELEMENT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The second table is created in the static block after the first one is filled, and its
        // entries use the same per-constant guard.
        $SwitchMap$unnamed$OverScrollMode = new int[OverScrollMode.values().length];
        try {
            $SwitchMap$unnamed$OverScrollMode[OverScrollMode.ALWAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$OverScrollMode[OverScrollMode.IF_CONTENT_SCROLLS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$OverScrollMode[OverScrollMode.NEVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$OverScrollMode[OverScrollMode.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
