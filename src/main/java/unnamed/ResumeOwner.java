/*
 * continueWith is a static entry that only calls resume on the given owner, so subclasses supply
 * the body by overriding resume.
 */
package unnamed;

/**
 * Owner of ResumableContinuation. Its suspend method is compiled as a static taking the owner as its
 * receiver (a $suspendImpl); the owner's own body runs in resume.
 */
public abstract class ResumeOwner {
    public abstract Object resume(ContinuationContext continuation);

    public static Object continueWith(ResumeOwner owner, ContinuationContext continuation) {
        return owner.resume(continuation);
    }
}
