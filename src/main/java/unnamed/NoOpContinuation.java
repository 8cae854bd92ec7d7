package unnamed;

public final class NoOpContinuation implements CoroutineFrame {
    public static final NoOpContinuation INSTANCE;

    static {
        INSTANCE = new NoOpContinuation();
    }

    /**
     * Ignores both arguments and always returns UnitResult.INSTANCE; share INSTANCE.
     */
    @Override
    public final Object call(Object value, ContinuationContext continuation) {
        return UnitResult.INSTANCE;
    }
}
