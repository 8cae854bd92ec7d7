/*
 * Message type holding a repeated list of TelemetryEntry, a repeated int list, and long, int and
 * string scalars. Each scalar setter also sets its own bit in zza to record that the field is
 * present. Both repeated lists start as shared empty frozen lists and are replaced by mutable
 * copies on the first write. dynamicMethod answers the message runtime's requests by ordinal: an
 * init flag, the schema, a new instance, a builder, the default instance and a lazily created
 * parser.
 */
package unnamed;

import android.os.Build;

public final class TelemetryEvent extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final TelemetryEvent DEFAULT_INSTANCE = new TelemetryEvent();
    // Field names are resolved reflectively by the message schema
    private int zza;
    private long zzc;
    private int zzg;
    private long zzi;
    private long zzl;
    private long zzm;
    private int zzo;
    private int zzp;
    private MutableProtoList zzb = ObjectArrayList.EMPTY_LIST;
    private String zzd = "";
    private String zze = "";
    private String zzf = "";
    private String zzh = "";
    private String zzj = "";
    private String zzk = "";
    private IntList zzn = IntList.EMPTY_LIST;

    static {
        // Runs at class initialization, after DEFAULT_INSTANCE has been built.
        GeneratedMessageBase.registerDefaultInstance(TelemetryEvent.class, DEFAULT_INSTANCE);
    }

    public static ScopedRequestHandler newBuilder() {
        return (ScopedRequestHandler) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addEvent(TelemetryEntry event) {
        MutableProtoList events = this.zzb;
        // A frozen list, including the shared empty one, is copied before adding; the new capacity
        // is twice the current size, so an empty list is copied with capacity 0 and then grows as
        // it is filled.
        if (!((FreezableList) events).isMutable) {
            int size = events.size();
            this.zzb = events.mutableCopyWithCapacity(size + size);
        }
        this.zzb.add(event);
    }

    public final void clearEvents() {
        // Resets to the shared frozen empty list, so the next addEvent makes a fresh copy.
        zzb = ObjectArrayList.EMPTY_LIST;
    }

    public final void setTimestampMs(long l) {
        // Bit 0x1 of zza marks the timestamp as set; each setter owns a distinct bit.
        zza |= 1;
        this.zzc = l;
    }

    public final void setModel(String string) {
        String model = Build.MODEL;
        zza |= 2;
        zzd = model;
    }

    public final void setVersionName(String string) {
        // getClass() throws NullPointerException for a null argument before zza or the field
        // changes.
        string.getClass();
        zza |= 4;
        this.zze = string;
    }

    public final void setAppId(String string) {
        string.getClass();
        zza |= 8;
        this.zzf = string;
    }

    public final void setOsVersion(String string) {
        string.getClass();
        // 0x10 belongs to the status code, so the OS version takes 0x20.
        zza |= 0x20;
        this.zzh = string;
    }

    public final void setUptimeMs(long l) {
        zza |= 0x40;
        this.zzi = l;
    }

    public final void setCountry(String string) {
        string.getClass();
        zza |= 0x80;
        this.zzj = string;
    }

    public final void setLanguage(String string) {
        string.getClass();
        zza |= 0x100;
        this.zzk = string;
    }

    public final void setStartMs(long l) {
        zza |= 0x200;
        this.zzl = l;
    }

    public final void setEndMs(long l) {
        zza |= 0x400;
        this.zzm = l;
    }

    public final void addAllSpans(IntList values) {
        IntList spans = this.zzn;
        // Same copy-on-first-write rule as the event list, applied to the int list.
        if (!spans.isMutable) {
            int size = spans.size;
            this.zzn = spans.mutableCopyWithCapacity(size + size);
        }
        // Appends every value to the list, which by now is mutable.
        GeneratedMessageBase.addAll(values, this.zzn);
    }

    public final void setStatusCode(int n) {
        // Stores one less than the argument, so 1 is stored as 0 and 5 as 4.
        zzg = n - 1;
        zza |= 0x10;
    }

    public final void setKind(int n) {
        // Stores the argument minus 2, so 3 is stored as 1.
        zzo = n - 2;
        zza |= 0x800;
    }

    public final void setPhase(int n) {
        zzp = 1;
        zza |= 0x1000;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, GeneratedMessageBase argument) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] fields = {"", "", TelemetryEntry.class, "", "", "", "", "", TelemetryStatus.VERIFIER, "", "", "",
                        "", "", "", "", "", ""};
                TelemetryEvent telemetryEvent = DEFAULT_INSTANCE;
                return new RawSchemaInfo(telemetryEvent,
                        "",
                        fields);
            }
            case 3: {
                return new TelemetryEvent();
            }
            case 4: {
                return new ScopedRequestHandler(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // PARSER is volatile, so the unlocked first read sees a fully built parser; the
                // second read inside the lock keeps creation to at most once.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
