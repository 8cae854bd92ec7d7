/*
 * An abstract base that stores one immutable captureType, set once by each subclass constructor.
 */
package unnamed;

/** CameraX's UseCase: one camera output, with the capture type it was configured as. */
public abstract class UseCase {
    public final UseCaseType captureType;

    protected UseCase(UseCaseType captureType) {
        this.captureType = captureType;
    }
}
