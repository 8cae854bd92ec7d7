package unnamed;

public enum CaptureRequestType {
    SESSION_CONFIG,
    DEFAULT,
    CAMERA2_CAMERA_CONTROL;

    /**
     * Built once at class initialisation from values(), in declaration order.
     */
    private static final qd0 entries = new rd0(values());

    CaptureRequestType() {
    }

    public static qd0 getEntries() {
        return entries;
    }
}
