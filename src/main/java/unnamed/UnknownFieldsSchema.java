/*
 * Works on GeneratedMessageBase.unknownFields; merge appends another message's entries after the
 * target's own.
 */
package unnamed;

/** Reads and changes the unknown fields that a message holds. */
public final class UnknownFieldsSchema {
    public UnknownFields fieldsOf(Object message) {
        return ((GeneratedMessageBase) message).unknownFields;
    }

    /** The message's unknown fields, first replacing the shared empty set with a mutable one. */
    public UnknownFields mutableFieldsOf(Object message) {
        GeneratedMessageBase target = (GeneratedMessageBase) message;
        // This is an identity check, so a set already made immutable that is not the shared
        // instance is returned as is, and storing into it throws.
        if (target.unknownFields == UnknownFields.DEFAULT_INSTANCE) {
            target.unknownFields = UnknownFields.create();
        }
        return target.unknownFields;
    }

    public void merge(Object message, Object other) {
        UnknownFields source = fieldsOf(other);
        // An empty source leaves the target untouched, so the target keeps the shared instance
        // instead of allocating a new set.
        if (source.count == 0) {
            return;
        }
        UnknownFields target = mutableFieldsOf(message);
        for (int i = 0; i < source.count; i++) {
            target.store(source.tags[i], source.objects[i]);
        }
    }

    public void makeImmutable(Object message) {
        fieldsOf(message).makeImmutable();
    }
}
