/*
 * Generated message holding timeout options: a timeout in milliseconds, defaulting to 5000, and
 * several boolean flags, three of which have getters. dynamicMethod answers the message runtime's
 * requests by ordinal. It hands out new instances, the shared default instance, a builder-like
 * handler and a lazily built parser.
 */
package unnamed;

public final class TimeoutSettings extends GeneratedMessageBase {

    private int bitField0;
    private boolean enabled;
    private boolean pinned;
    private int timeoutMillis = 5000;
    private boolean useTimeout;
    private boolean strict;
    private static final TimeoutSettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public final int getTimeoutMillis() {
        return timeoutMillis;
    }

    public final boolean isUseTimeout() {
        return useTimeout;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public static TimeoutSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, GeneratedMessageBase other) {
        // Ordinal 0 answers 1. Any ordinal without a case, 1 included, reaches throw null and
        // fails with a NullPointerException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;

            case 2:
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[] { "",
                        "", "", "",
                        "", ""
                });

            case 3:
                return new TimeoutSettings();

            case 4:
                return new ScopedResultHandler(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // Double-checked locking: PARSER is volatile, so a parser published inside the
                // lock is seen fully built, and the lock lets only one be created.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TimeoutSettings.class) {
                        MessageParser current = PARSER;
                        if (current == null) {
                            current = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = current;
                        }
                        parser = current;
                    }

                }
                return parser;
        }
        throw null;
    }

    static {
        // The default instance is created and registered with the base class once, when the class
        // loads.
        TimeoutSettings defaultInstance = new TimeoutSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TimeoutSettings.class, defaultInstance);
    }
}
