package unnamed;

/** A Play-services Task: the pending result of an asynchronous call. */
public abstract class TaskResult {
}
