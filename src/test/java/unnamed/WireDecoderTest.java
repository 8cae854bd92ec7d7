/*
 * Checks the protobuf wire decoder's static readers. Each takes a byte array and a position,
 * returns the position after what it read, and leaves the value in the shared ParseState's
 * intValue, longValue or objectValue. Message readers parse through the TimeoutSettings schema,
 * which keeps field 1 among its unknown fields. Nested reads track their depth in recursionDepth.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class WireDecoderTest {
    /**
     * One state is shared by every read in a test. Each call overwrites the value fields, so the
     * assertions read them right after the call.
     */
    private final ParseState state = new ParseState();
    private final MessageSchema schema = SchemaRegistry.INSTANCE.getSchema(TimeoutSettings.class);

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /**
     * Builds the unknown fields a parse is expected to produce for a single tag.
     */
    private static UnknownFields fields(int tag, Object value) {
        UnknownFields fields = UnknownFields.create();
        fields.store(tag, value);
        return fields;
    }

    @Test
    public void readsVarintsFixedValuesAndLengthDelimitedBytes() throws Exception {
        assertEquals(1, WireDecoder.readVarint32(bytes(0x7f), 0, state));
        assertEquals(127, state.intValue);
        // Reading starts at position 1. 0xac gives 44 with the continuation bit set, and 0x02 adds
        // 2 << 7 = 256. The value is therefore 300 and the next position is 3.
        assertEquals(3, WireDecoder.readVarint32(bytes(0, 0xac, 0x02), 1, state));
        assertEquals(300, state.intValue);
        // -1 as a 10-byte varint: the 32-bit read skips the bytes past the fifth.
        byte[] minusOne = bytes(0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x01);
        assertEquals(10, WireDecoder.readVarint32(minusOne, 0, state));
        assertEquals(-1, state.intValue);
        assertEquals(10, WireDecoder.readVarint64(minusOne, 0, state));
        assertEquals(-1L, state.longValue);
        // Only the third byte carries a value, so the result is 1 << 14 = 16384.
        assertEquals(3, WireDecoder.readVarint64(bytes(0x80, 0x80, 0x01), 0, state));
        assertEquals(16384L, state.longValue);

        // Fixed-width values are little-endian, so byte 0 is the lowest byte and 0x84 the top one,
        // which makes the int negative.
        assertEquals(0x84030201, WireDecoder.readFixed32(0, bytes(1, 2, 3, 0x84)));
        assertEquals(0x8807060504030201L, WireDecoder.readFixed64(0, bytes(1, 2, 3, 4, 5, 6, 7, 0x88)));

        // A zero length yields the shared empty instance, not a new empty copy.
        assertEquals(1, WireDecoder.readBytes(bytes(0), 0, state));
        assertSame(ByteData.EMPTY, state.objectValue);
        assertEquals(3, WireDecoder.readBytes(bytes(2, 7, 8), 0, state));
        assertEquals(ByteData.copyFrom(bytes(7, 8), 0, 2), state.objectValue);
        // The length varint decodes to -1, which is rejected. A length of 3 with only one byte
        // left runs past the end.
        assertThrows(WireFormatException.class, () -> WireDecoder.readBytes(bytes(0xff, 0xff, 0xff, 0xff, 0x0f), 0, state));
        assertThrows(WireFormatException.class, () -> WireDecoder.readBytes(bytes(3, 1), 0, state));
    }

    @Test
    public void readsRepeatedVarintsAndMessagesWhileTheTagRepeats() throws Exception {
        IntList ints = IntList.EMPTY_LIST.mutableCopyWithCapacity(0);
        // Field 1 twice, then field 2 ends the run; the first tag is already read.
        assertEquals(5, WireDecoder.readPackedVarint32(8, bytes(8, 5, 8, 0xac, 0x02, 16, 1), 1, 7, ints, state));
        assertEquals(Arrays.asList(5, 300), ints);

        MutableProtoList messages = ObjectArrayList.EMPTY_LIST.mutableCopyWithCapacity(0);
        // Tag 10 is field 1 as a length-delimited message. Bytes 8 and 1 form the first message
        // and zero bytes form the second. Tag 18 at position 6 ends the run.
        assertEquals(6, WireDecoder.readRepeatedMessage(schema, 10, bytes(10, 2, 8, 1, 10, 0, 18, 0), 1, 8, messages, state));
        assertEquals(2, messages.size());
        TimeoutSettings first = (TimeoutSettings) messages.get(0);
        assertEquals(fields(8, 1L), first.unknownFields);
        // Each parsed message has its unknown fields frozen.
        assertFalse(first.unknownFields.isMutable);
        assertEquals(UnknownFields.create(), ((TimeoutSettings) messages.get(1)).unknownFields);
    }

    @Test
    public void skipFieldKeepsEachWireTypeAsAnUnknownField() throws Exception {
        byte[] data = bytes(0x96, 0x01, 1, 0, 0, 0, 0, 0, 0, 0, 2, 'h', 'i', 8, 1, 0x24, 4, 0, 0, 0);
        UnknownFields fields = UnknownFields.create();
        // Tags follow the standard layout of field << 3 | wire type: 0x08 is a varint of 150, 0x11
        // a fixed64, 0x1a length-delimited, 0x23 a group closed by 0x24, and 0x2d a fixed32. Each
        // call starts where the previous one ended.
        int position = WireDecoder.skipField(0x08, data, 0, data.length, fields, state);
        position = WireDecoder.skipField(0x11, data, position, data.length, fields, state);
        position = WireDecoder.skipField(0x1a, data, position, data.length, fields, state);
        position = WireDecoder.skipField(0x23, data, position, data.length, fields, state);
        assertEquals(data.length, WireDecoder.skipField(0x2d, data, position, data.length, fields, state));

        UnknownFields expected = fields(0x08, 150L);
        expected.store(0x11, 1L);
        expected.store(0x1a, ByteData.copyFrom(data, 11, 2));
        // A group is stored as its own unknown-field set holding the field inside it.
        expected.store(0x23, fields(8, 1L));
        expected.store(0x2d, 4);
        assertEquals(expected, fields);

        // 0x0e carries wire type 6, which is not valid, and tag 0 names no valid field.
        assertThrows(WireFormatException.class, () -> WireDecoder.skipField(0x0e, data, 0, data.length, fields, state));
        assertThrows(WireFormatException.class, () -> WireDecoder.skipField(0x00, data, 0, data.length, fields, state));
        // A group with no end tag.
        assertThrows(WireFormatException.class, () -> WireDecoder.skipField(0x23, bytes(8, 1), 0, 2, fields, state));
    }

    @Test
    public void nestedGroupAndLengthDelimitedMessageGoThroughTheSchema() throws Exception {
        GeneratedMessageBase group = schema.newInstance();
        // The group reader stops at the end tag 0x14 it is given and returns the position after
        // it. The message it filled is left in objectValue.
        assertEquals(3, WireDecoder.readNestedMessage(group, schema, bytes(8, 7, 0x14), 0, 3, 0x14, state));
        assertSame(group, state.objectValue);
        assertEquals(fields(8, 7L), group.unknownFields);

        GeneratedMessageBase message = schema.newInstance();
        // The leading byte 2 is the message length. Depth returns to 0 after the nested parse.
        assertEquals(3, WireDecoder.readLengthDelimitedMessage(message, schema, bytes(2, 8, 7), 0, 3, state));
        assertEquals(fields(8, 7L), message.unknownFields);
        assertEquals(0, state.recursionDepth);
        // A declared length of 5 with only 2 bytes left is rejected.
        assertThrows(WireFormatException.class,
                () -> WireDecoder.readLengthDelimitedMessage(schema.newInstance(), schema, bytes(5, 8, 7), 0, 3, state));
    }

    @Test
    public void nestingStopsAtTheRecursionLimit() {
        // At depth 99, one more level of nesting exceeds the limit, whether for a length-delimited
        // message, a group or a skipped group. Depth is set to 99 again before each call so every
        // read starts at the same level.
        state.recursionDepth = 99;
        WireFormatException error = assertThrows(WireFormatException.class,
                () -> WireDecoder.readLengthDelimitedMessage(schema.newInstance(), schema, bytes(0), 0, 1, state));
        assertTrue(error.getMessage().contains("too many levels of nesting"));
        state.recursionDepth = 99;
        assertThrows(WireFormatException.class,
                () -> WireDecoder.readNestedMessage(schema.newInstance(), schema, bytes(0x14), 0, 1, 0x14, state));
        state.recursionDepth = 99;
        assertThrows(WireFormatException.class,
                () -> WireDecoder.skipField(0x23, bytes(0x24), 0, 1, UnknownFields.create(), state));
    }
}
