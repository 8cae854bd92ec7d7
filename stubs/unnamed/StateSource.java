// Stand-in for the Mobile Ads SDK's AdapterStatus: the initialization state that Play services reports for one mediation adapter.
package unnamed;

public final class StateSource {
    public final State state;
    public final String description;
    public final int latency;

    public StateSource(State state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    public State getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return latency;
    }

    /** UNKNOWN is what is reported for an adapter that Play services does not know. */
    public enum State {
        NOT_READY,
        READY,
        /**
         * Not in the public AdapterStatus.State, which has only NOT_READY and READY.
         */
        UNKNOWN
    }
}
