package unnamed;

/** WorkManager's WorkSpec model of a work request; no members are used. */
public final class WorkSpec {
}
