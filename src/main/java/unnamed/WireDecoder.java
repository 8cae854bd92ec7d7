/*
 * Reads protocol buffer wire-format values from a byte array. Each reader takes a start position,
 * puts the decoded value in a ParseState field (intValue, longValue or objectValue) and returns
 * the position just past what it consumed, so callers chain reads by feeding that result back in.
 * The repeated readers keep consuming elements while the next tag equals theirs, and skipField
 * keeps unrecognized fields in an UnknownFields store. Nesting of messages and groups is bounded
 * through state.recursionDepth, which each nested read raises before parsing and lowers after.
 */
package unnamed;

public abstract class WireDecoder {
   public static int readBytes(byte[] data, int position, ParseState state) throws WireFormatException {
      position = readVarint32(data, position, state);
      int length = state.intValue;
      // A negative length gives negativeSize, and a length beyond the rest of the array gives
      // truncated: with an array of 10, data starting at 3 and length 8, 8 > 7 fails. The bound is
      // data.length, not a caller's limit.
      if (length >= 0) {
         if (length <= data.length - position) {
            if (length == 0) {
               state.objectValue = ByteData.EMPTY;
            } else {
               state.objectValue = ByteData.copyFrom(data, position, length);
            }

            return position + length;
         } else {
            throw WireFormatException.truncated();
         }
      } else {
         throw WireFormatException.negativeSize();
      }
   }

   public static int readFixed32(int position, byte[] data) {
      // Little-endian, with the byte at position least significant; & 255 stops sign extension, so
      // bytes 01 00 00 80 give 0x80000001, which is -2147483647. Four bytes must be available or
      // an index exception is thrown.
      return data[position] & 255 | (data[position + 1] & 255) << 8 | (data[position + 2] & 255) << 16 | (data[position + 3] & 255) << 24;
   }

   public static long readFixed64(int position, byte[] data) {
      long b0 = (long) data[position];
      long b1 = (long) data[position + 1];
      long b2 = (long) data[position + 2];
      long b3 = (long) data[position + 3];
      long b4 = (long) data[position + 4];
      long b5 = (long) data[position + 5];
      long b6 = (long) data[position + 6];
      long b7 = (long) data[position + 7];
      // Each byte is sign-extended by the cast to long, so masking with 255L before shifting keeps
      // the higher bits clear.
      return 255L & b0 | (255L & b1) << 8 | (255L & b2) << 16 | (255L & b3) << 24 | (255L & b4) << 32 | (255L & b5) << 40 | (255L & b6) << 48 | (255L & b7) << 56;
   }

   public static int readPackedVarint32(int tag, byte[] data, int position, int limit, MutableProtoList list, ParseState state) {
      IntList intList = (IntList) list;
      // The caller has already consumed the first tag, so the first element is read straight away.
      position = readVarint32(data, position, state);
      intList.addInt(state.intValue);

      while (position < limit) {
         int next = readVarint32(data, position, state);
         // On a different tag the position stays before it, so the caller reads that tag again;
         // state.intValue then holds that tag, not the last element.
         if (tag != state.intValue) {
            break;
         }

         position = readVarint32(data, next, state);
         intList.addInt(state.intValue);
      }

      return position;
   }

   public static int readRepeatedMessage(MessageSchema schema, int tag, byte[] data, int position, int limit, MutableProtoList list, ParseState state) throws WireFormatException {
      Object message = schema.newInstance();
      position = readLengthDelimitedMessage(message, schema, data, position, limit, state);
      // Each element is made immutable before it is added, and state.objectValue ends up holding
      // the last one.
      schema.makeImmutable(message);
      state.objectValue = message;
      list.add(message);

      while (position < limit) {
         int next = readVarint32(data, position, state);
         if (tag != state.intValue) {
            break;
         }

         message = schema.newInstance();
         position = readLengthDelimitedMessage(message, schema, data, next, limit, state);
         schema.makeImmutable(message);
         state.objectValue = message;
         list.add(message);
      }

      return position;
   }

   public static int readVarint32(byte[] data, int position, ParseState state) {
      int next = position + 1;
      byte first = data[position];
      // A non-negative byte has its continuation bit clear, so values 0 to 127 take one byte.
      if (first >= 0) {
         state.intValue = first;
         position = next;
      } else {
         position = readVarint32Slow(first, data, next, state);
      }

      return position;
   }

   public static int readVarint32Slow(int firstByte, byte[] data, int position, ParseState state) {
      // Seven bits per byte, least significant group first: bytes AC 02 give 44 | 2 << 7 = 300.
      int result = firstByte & 127;
      byte current = data[position++];
      if (current >= 0) {
         state.intValue = result | current << 7;
         return position;
      }

      result |= (current & 127) << 7;
      current = data[position++];
      if (current >= 0) {
         state.intValue = result | current << 14;
         return position;
      }

      result |= (current & 127) << 14;
      current = data[position++];
      if (current >= 0) {
         state.intValue = result | current << 21;
         return position;
      }

      result |= (current & 127) << 21;
      current = data[position++];
      if (current >= 0) {
         // In the fifth byte only the low 4 bits fit in 32 bits; the shift drops the rest.
         state.intValue = result | current << 28;
         return position;
      }

      result |= (current & 127) << 28;
      // Skip the remaining bytes of an over-long varint
      while (data[position++] < 0) {
      }

      // Negative int32 values are sent sign-extended to ten bytes, and only their low 32 bits are
      // kept.
      state.intValue = result;
      return position;
   }

   public static int readVarint64(byte[] data, int position, ParseState state) {
      int next = position + 1;
      long first = (long) data[position];
      if (first >= 0L) {
         state.longValue = first;
         return next;
      }

      // The second byte is always read here because the first had its continuation bit set; bytes
      // AC 02 give 300 and return position + 2.
      int cursor = position + 2;
      byte current = data[next];
      long result = first & 127L | (long) (current & 127) << 7;
      int shift = 7;
      while (current < 0) {
         current = data[cursor];
         shift += 7;
         result |= (long) (current & 127) << shift;
         cursor++;
      }

      state.longValue = result;
      return cursor;
   }

   public static int readNestedMessage(Object message, MessageSchema schema, byte[] data, int position, int limit, int endGroup, ParseState state) throws WireFormatException {
      MessageSchemaImpl schemaImpl = (MessageSchemaImpl) schema;
      ++state.recursionDepth;
      // Depth is raised before the check, so the call that would reach 100 is refused with a
      // WireFormatException.
      if (state.recursionDepth < 100) {
         position = schemaImpl.parseMessage(message, data, position, limit, endGroup, state);
         --state.recursionDepth;
         state.objectValue = message;
         return position;
      } else {
         throw new WireFormatException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
      }
   }

   public static int readLengthDelimitedMessage(Object message, MessageSchema schema, byte[] data, int position, int limit, ParseState state) throws WireFormatException {
      position += 1;
      // A one-byte length is read inline; only multi-byte lengths go through readVarint32Slow.
      int length = data[position - 1];
      int start;
      if (length >= 0) {
         start = position;
      } else {
         start = readVarint32Slow(length, data, position, state);
         length = state.intValue;
      }

      if (length >= 0) {
         // The length is checked against limit, the end of the enclosing data, and end = start +
         // length becomes both mergeFrom's limit and the returned position: a byte 05 at p gives
         // start p+1 and end p+6.
         if (length <= limit - start) {
            ++state.recursionDepth;
            if (state.recursionDepth < 100) {
               int end = length + start;
               schema.mergeFrom(message, data, start, end, state);
               --state.recursionDepth;
               state.objectValue = message;
               return end;
            } else {
               throw new WireFormatException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
         } else {
            throw WireFormatException.truncated();
         }
      } else {
         throw WireFormatException.truncated();
      }
   }

   public static int skipField(int tag, byte[] data, int position, int limit, UnknownFields fields, ParseState state) throws WireFormatException {
      // Field number 0 (tag >>> 3) is invalid; the wire type is the low 3 bits.
      if (tag >>> 3 == 0) {
         throw WireFormatException.invalidTag();
      }

      int wireType = tag & 7;
      if (wireType == 0) {
         int next = readVarint64(data, position, state);
         fields.store(tag, state.longValue);
         return next;
      }

      if (wireType == 1) {
         fields.store(tag, readFixed64(position, data));
         position += 8;
         return position;
      }

      if (wireType == 2) {
         int start = readVarint32(data, position, state);
         int length = state.intValue;
         if (length < 0) {
            throw WireFormatException.negativeSize();
         }
         if (length > data.length - start) {
            throw WireFormatException.truncated();
         }

         if (length == 0) {
            fields.store(tag, ByteData.EMPTY);
         } else {
            fields.store(tag, ByteData.copyFrom(data, start, length));
         }

         return start + length;
      }

      if (wireType == 3) {
         UnknownFields group = UnknownFields.create();
         // The end-group tag keeps the field number with wire type 4: tag 0x1B (field 3, start
         // group) ends at 0x1C.
         int endTag = tag & ~7 | 4;
         if (++state.recursionDepth >= 100) {
            throw new WireFormatException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
         }

         int currentTag = 0;
         while (position < limit) {
            position = readVarint32(data, position, state);
            currentTag = state.intValue;
            if (currentTag == endTag) {
               break;
            }

            // Fields inside the group are skipped recursively into the group's own store, which is
            // then stored under the group's tag.
            position = skipField(currentTag, data, position, limit, group, state);
         }

         --state.recursionDepth;
         // Running past limit, or stopping without the matching end tag, is a parse failure.
         if (position > limit || currentTag != endTag) {
            throw WireFormatException.parseFailure();
         }

         fields.store(tag, group);
         return position;
      }

      if (wireType == 5) {
         fields.store(tag, readFixed32(position, data));
         position += 4;
         return position;
      }

      // Wire type 4 on its own, and types 6 and 7, are rejected.
      throw WireFormatException.invalidTag();
   }
}
