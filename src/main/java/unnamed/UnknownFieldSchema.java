/*
 * Stores protobuf unknown fields in an UnknownFields set kept on each BaseMessage, tagging every
 * value with its field number and wire type. It creates, attaches, freezes and merges these sets,
 * and sizes and writes them either as plain fields or as message-set items. The mutable flag
 * guards writes: freezing clears it, and appending into a frozen non-empty set is refused.
 */
package unnamed;

import java.io.IOException;

public class UnknownFieldSchema extends FieldSetSchema {
    /**
     * The tag is the field number shifted left by three with wire type 0 in the low bits, so field
     * 5 gives tag 40.
     */
    @Override
    public final void addVarint(Object fields, long value, int fieldNumber) {
        ((UnknownFields) fields).storeField(fieldNumber << 3, Long.valueOf(value));
    }

    /**
     * Wire type 5 marks fixed 32-bit values, so field 4 gives tag 4 << 3 | 5 = 37.
     */
    @Override
    public final void addFixed32(int fieldNumber, int value, Object fields) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 5, Integer.valueOf(value));
    }

    /**
     * Wire type 1 marks fixed 64-bit values, so field 2 gives tag 17.
     */
    @Override
    public final void addFixed64(Object fields, long value, int fieldNumber) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 1, Long.valueOf(value));
    }

    /**
     * Wire type 2 marks length-delimited values; the ByteData is stored as given.
     */
    @Override
    public final void addLengthDelimited(Object fields, int fieldNumber, ByteData value) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 2, value);
    }

    /**
     * Wire type 3 starts a group, and the nested set is stored as the value.
     */
    @Override
    public final void addGroup(int fieldNumber, Object fields, Object subFieldSet) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 3, (UnknownFields) subFieldSet);
    }

    @Override
    public final UnknownFields newBuilder() {
        return UnknownFields.create();
    }

    @Override
    public final UnknownFields toImmutable(Object fields) {
        UnknownFields unknownFields = (UnknownFields) fields;
        // Freezes the set in place and returns the same object, so every holder of it sees the
        // change.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        return unknownFields;
    }

    @Override
    public final void setBuilderToMessage(Object message, Object fields) {
        UnknownFields unknownFields = (UnknownFields) fields;
        ((BaseMessage) message).unknownFields = unknownFields;
    }

    @Override
    public final void setToMessage(Object message, Object fields) {
        UnknownFields unknownFields = (UnknownFields) fields;
        ((BaseMessage) message).unknownFields = unknownFields;
    }

    @Override
    public final void makeImmutable(Object message) {
        UnknownFields unknownFields = ((BaseMessage) message).unknownFields;
        // Assumes the message already holds a non-null set.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
    }

    @Override
    public final UnknownFields getBuilderFromMessage(Object message) {
        BaseMessage baseMessage = (BaseMessage) message;
        UnknownFields result = baseMessage.unknownFields;
        // The shared empty set is replaced by a fresh one before it is written to.
        if (result == UnknownFields.EMPTY) {
            result = UnknownFields.create();
            baseMessage.unknownFields = result;
        }
        return result;
    }

    @Override
    public final UnknownFields getFromMessage(Object message) {
        return ((BaseMessage) message).unknownFields;
    }

    @Override
    public final int getSerializedSize(Object fields) {
        return ((UnknownFields) fields).serializedSize();
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object fields) {
        UnknownFields unknownFields = (UnknownFields) fields;
        // A value of -1 means not yet computed; otherwise the cached total is returned.
        int size = unknownFields.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < unknownFields.count; i++) {
            int tag = unknownFields.tags[i];
            int fieldNumber = tag >>> 3;
            ByteData value = (ByteData) unknownFields.values[i];
            // Each item counts the two group tags of field 1, the tag and varint field number of
            // field 2, and field 3 holding the bytes; every value must be ByteData or the cast
            // fails.
            size += (WireSizes.tagSize(1) * 2)
                    + WireSizes.tagSize(2)
                    + WireSizes.varintSize(fieldNumber)
                    + WireSizes.bytesSize(3, value);
        }
        unknownFields.memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(Object fields, FieldWriter writer) throws IOException {
        ((UnknownFields) fields).writeTo(writer);
    }

    @Override
    public final void writeAsMessageSetTo(Object fields, FieldWriter writer)
            throws IOException {
        UnknownFields unknownFields = (UnknownFields) fields;
        if (FieldOrder.ASCENDING == FieldOrder.DESCENDING) {
            // Write fields in descending order.
            for (int i = unknownFields.count - 1; i >= 0; --i) {
                // Shifting the stored tag right by three recovers the field number written with
                // the item.
                int fieldNumber = unknownFields.tags[i] >>> 3;
                Object value = unknownFields.values[i];
                ((StreamFieldWriter) writer).writeMessageSetItem(fieldNumber, value);
            }
        } else {
            // Write fields in ascending order.
            for (int i = 0; i < unknownFields.count; ++i) {
                int fieldNumber = unknownFields.tags[i] >>> 3;
                Object value = unknownFields.values[i];
                ((StreamFieldWriter) writer).writeMessageSetItem(fieldNumber, value);
            }
        }
    }

    @Override
    public final UnknownFields mergeFrom(Object target, Object other) {
        UnknownFields source = (UnknownFields) target;
        UnknownFields dest = (UnknownFields) other;
        // Nothing to merge in from an empty set.
        if (UnknownFields.EMPTY.equals(dest)) {
            return source;
        }

        // An empty target is replaced by a new set holding both.
        if (UnknownFields.EMPTY.equals(source)) {
            return UnknownFields.concat(source, dest);
        }

        if (dest.equals(UnknownFields.EMPTY)) {
            return source;
        }
        // A frozen target cannot take appended entries, so the merge fails instead of copying.
        if (!source.mutable) {
            Failures.unsupportedOperation();
            return null;
        }
        // Appends the incoming tags and values after the target's entries in their order, so 3
        // entries plus 2 give 5.
        final int newSize = source.count + dest.count;
        source.ensureCapacity(newSize);
        System.arraycopy(dest.tags, 0, source.tags, source.count, dest.count);
        System.arraycopy(dest.values, 0, source.values, source.count, dest.count);
        source.count = newSize;
        return source;
    }
}
