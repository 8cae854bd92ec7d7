/*
 * Holds the result of opening a camera, with a camera state and an error code, and gives it value
 * equality, a hash and a readable toString.
 */
package unnamed;

public final class OpenCameraResult {
    public final CameraState cameraState;
    public final ErrorCode errorCode;

    /**
     * Bit 1 of defaultsMask makes cameraState null and bit 2 makes errorCode null, whatever was
     * passed in; a mask of 3 nulls both.
     */
    public OpenCameraResult(CameraState cameraState, ErrorCode errorCode, int defaultsMask) {
        this.cameraState = (defaultsMask & 1) != 0 ? null : cameraState;
        this.errorCode = (defaultsMask & 2) != 0 ? null : errorCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenCameraResult)) {
            return false;
        }
        OpenCameraResult result = (OpenCameraResult) other;
        if (!Equality.areEqual(this.cameraState, result.cameraState)) {
            return false;
        }
        return Equality.areEqual(this.errorCode, result.errorCode);
    }

    @Override
    public final int hashCode() {
        int i2;
        CameraState cameraState = this.cameraState;
        int i3 = 0;
        if (cameraState == null) {
            i2 = 0;
        } else {
            i2 = cameraState.hashCode();
        }
        final ErrorCode errorCode = this.errorCode;
        if (errorCode != null) {
            i3 = Integer.hashCode(errorCode.value);
        }
        // A null field counts as 0. For example, a camera state hash of 5 and an error value of 2
        // give 5 * 31 + 2 = 157.
        return i3 + i2 * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Gives text such as OpenCameraResult(cameraState=..., errorCode=...), with "null" shown
        // for a missing field.
        builder.append("OpenCameraResult(cameraState=");
        builder.append(this.cameraState);
        builder.append(", errorCode=");
        builder.append(this.errorCode);
        builder.append(')');
        return builder.toString();
    }
}
