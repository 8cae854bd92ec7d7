/*
 * Immutable value of a scan state, a description and a number. It can be built directly or copied
 * from a StateSource, which is accepted only in state NOT_READY or READY. equals and hashCode use
 * all three fields and dereference description and value, so both must be non-null for those
 * calls.
 */
package unnamed;

public final class StateSnapshot {
    public final ScanState state;
    public final String description;
    public final Number value;

    public StateSnapshot(ScanState stateEnum, String str, Number number) {
        this.state = stateEnum;
        this.description = str;
        this.value = number;
    }

    /**
     * Only NOT_READY and READY are accepted; any other state is refused with an
     * IllegalArgumentException from reportUnhandled, so `throw null` is never reached.
     */
    public StateSnapshot(StateSource stateSource) {
        switch (stateSource.getState()) {
            case NOT_READY:
                this.state = ScanState.NOT_READY;
                break;
            case READY:
                this.state = ScanState.READY;
                break;
            default:
                ExceptionUtil.reportUnhandled(stateSource.getState(), "Unable to handle state: ");
                throw null;
        }
        // Description and value are read only after the state has passed the check.
        this.description = stateSource.getDescription();
        this.value = stateSource.getValue();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateSnapshot)) {
            return false;
        }
        StateSnapshot other = (StateSnapshot) obj;
        // States are compared by identity. Description and value use equals, so a null field in
        // this object throws NullPointerException.
        if (this.state != other.state || !this.description.equals(other.description) || !this.value.equals(other.value)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes (state*31 + description)*31 + value. For example, hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        return this.value.hashCode() + ((this.description.hashCode() + (this.state.hashCode() * 31)) * 31);
    }
}
