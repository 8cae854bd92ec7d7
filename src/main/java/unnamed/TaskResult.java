/*
 * A base type whose only state is a public, mutable responseInfo.
 */
package unnamed;

/**
 * A Play-services Task: the pending result of an asynchronous call. The ads SDK's loaded ad goes
 * under the same name, with the response info of its load.
 */
public abstract class TaskResult {
    /**
     * Unset until something assigns it, so it may be null.
     */
    public AdResponseDetails responseInfo;
}
