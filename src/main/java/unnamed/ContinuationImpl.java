/*
 * Frames of suspend methods written in Java extend this class so they fit both the runtime's base
 * class and ContinuationContext. The completion passes straight to the superclass.
 */
package unnamed;

/**
 * Kotlin's ContinuationImpl: the base of a suspend method's frame. Resuming the frame runs its
 * invokeSuspend, which re-enters the owner's suspend method, and hands a finished result on to the
 * completion.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements ContinuationContext {
    public ContinuationImpl(ContinuationContext completion) {
        super(completion);
    }
}
