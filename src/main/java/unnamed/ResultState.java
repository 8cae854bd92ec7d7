package unnamed;

/** WorkManager's Operation.State: the state of an enqueued operation. */
public abstract class ResultState {
}
