package unnamed;

/** Merged one-argument lambdas. Tag 6 answers the screen-record start: null once recording runs, else the failure message. */
public final class TaggedCallback implements Transformer {
    public final int tag;
    public final Object captured;

    public TaggedCallback(int tag, Object captured) {
        this.tag = tag;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object value) {
        switch (tag) {
            case 6:
                RestorationChannel result = (RestorationChannel) captured;
                if (value == null) {
                    result.restoreValue(Boolean.TRUE);
                } else {
                    result.sendData("RECORD_FAILED", (String) value, null);
                }
                return UnitResult.INSTANCE;
            default:
                throw new IllegalStateException("Unknown callback " + tag);
        }
    }
}
