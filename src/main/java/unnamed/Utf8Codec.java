/*
 * Converts between Java strings and UTF-8 bytes in one of two modes, fixed by the constructor. In
 * mode 0, decode builds a char array with an ASCII fast path and checks each multi-byte sequence,
 * and encode writes bytes up to a limit with ordinary indexing and returns the end position. Any
 * other mode decodes with the UTF-8 Charset from CharsetHolder and checks replacement characters
 * against the input. It encodes through UnsafeBytes after a size check made up front. Invalid
 * input raises WireFormatException on decode and UnpairedSurrogateException on encode.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class Utf8Codec {
    // 0 works on the array with checked indexing; any other value uses the charset and unsafe writes.
    public final int mode;

    public Utf8Codec(int mode) {
        this.mode = mode;
    }

    /**
     * Decodes size bytes starting at index. Throws WireFormatException on invalid UTF-8,
     * including truncated, overlong and surrogate sequences.
     */
    public final String decode(byte[] bytes, int index, int size) throws WireFormatException {
        switch (this.mode) {
            case 0:
                {
                    // One test covers all three bounds, since a negative index, size or remaining
                    // length sets the sign bit of the OR. Example: length 10, index 4 and size 7
                    // give 10 - 4 - 7 = -1, so it throws.
                    if ((index | size | bytes.length - index - size) < 0) {
                        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                                Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
                    }
                    int limit = index + size;
                    // size chars are always enough: one byte yields at most one char, and a
                    // four-byte sequence yields only two.
                    char[] chars = new char[size];
                    int charCount = 0;
                    // Leading ASCII run.
                    while (index < limit) {
                        byte first = bytes[index];
                        if (first < 0) {
                            break;
                        }
                        index++;
                        chars[charCount] = (char) first;
                        charCount++;
                    }
                    // General loop: each pass handles one ASCII run or one multi-byte sequence,
                    // chosen by the signed value of its lead byte.
                    while (index < limit) {
                        int next = index + 1;
                        byte first = bytes[index];
                        if (first >= 0) {
                            int nextCount = charCount + 1;
                            chars[charCount] = (char) first;
                            // Copies the rest of the ASCII run without returning to the dispatch.
                            while (next < limit) {
                                byte second = bytes[next];
                                if (second < 0) {
                                    break;
                                }
                                next++;
                                chars[nextCount] = (char) second;
                                nextCount++;
                            }
                            charCount = nextCount;
                            index = next;
                            continue;
                        }
                        // Two-byte sequence.
                        if (first < -32) {
                            if (next >= limit) {
                                throw WireFormatException.badUtf8();
                            }
                            index += 2;
                            byte second = bytes[next];
                            int nextCount = charCount + 1;
                            // Lead bytes below -32 (0xE0) land in this branch. Stray continuation
                            // bytes, -128 to -65, land here too and fail the -62 (0xC2) test,
                            // which also rejects the overlong leads 0xC0 and 0xC1.
                            if (first < -62 || Utf8Bytes.isNotContinuation(second)) {
                                throw WireFormatException.badUtf8();
                            }
                            // Example: é arrives as -61, -87 (0xC3 0xA9), and 0x29 | 0x03 << 6
                            // gives 0xE9.
                            chars[charCount] = (char) (second & 0x3f | (first & 0x1f) << 6);
                            charCount = nextCount;
                            continue;
                        }
                        // Three-byte sequence; rejects overlong forms and surrogates.
                        if (first < -16) {
                            // Two bytes must follow the lead, so next must stay below limit - 1.
                            if (next >= limit - 1) {
                                throw WireFormatException.badUtf8();
                            }
                            int thirdIndex = index + 2;
                            byte second = bytes[next];
                            index += 3;
                            byte third = bytes[thirdIndex];
                            int nextCount = charCount + 1;
                            // Lead 0xE0 needs a second byte of at least 0xA0 (-96), and lead 0xED
                            // needs one below it.
                            if (Utf8Bytes.isNotContinuation(second) || first == -32 && second < -96
                                    || first == -19 && second >= -96 || Utf8Bytes.isNotContinuation(third)) {
                                throw WireFormatException.badUtf8();
                            }
                            // Example: € is -30, -126, -84 (0xE2 0x82 0xAC), giving 0x2 << 12 |
                            // 0x02 << 6 | 0x2C = 0x20AC.
                            chars[charCount] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                            charCount = nextCount;
                            continue;
                        }
                        // Four-byte sequence, written as a surrogate pair.
                        if (next >= limit - 2) {
                            throw WireFormatException.badUtf8();
                        }
                        byte second = bytes[next];
                        int fourthIndex = index + 3;
                        byte third = bytes[index + 2];
                        index += 4;
                        byte fourth = bytes[fourthIndex];
                        int lowIndex = charCount + 1;
                        // The shifted sum is zero only for lead 0xF0 with a second byte of 0x90 or
                        // more, leads 0xF1 to 0xF3 with any continuation byte, and lead 0xF4 with
                        // a second byte below 0x90. Overlong forms, values past U+10FFFF and leads
                        // 0xF5 and up all fail.
                        if (Utf8Bytes.isNotContinuation(second) || second + 112 + (first << 28) >> 30 != 0
                                || Utf8Bytes.isNotContinuation(third) || Utf8Bytes.isNotContinuation(fourth)) {
                            throw WireFormatException.badUtf8();
                        }
                        int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                        // 55232 is 0xD800 - (0x10000 >> 10) and 56320 is 0xDC00, so these lines
                        // give the high and low surrogates. Example: U+1F600 gives 0x7D + 0xD7C0 =
                        // 0xD83D and 0x200 + 0xDC00 = 0xDE00.
                        chars[charCount] = (char) ((codePoint >>> 10) + 55232);
                        chars[lowIndex] = (char) ((codePoint & 0x3ff) + 56320);
                        charCount += 2;
                    }
                    return new String(chars, 0, charCount);
                }
            default:
                {
                    // The String constructor puts U+FFFD in place of malformed input instead of
                    // throwing, so validity has to be checked afterwards.
                    Charset charset = CharsetHolder.UTF_8;
                    String s = new String(bytes, index, size, charset);
                    // A replacement character is only accepted if it was really in the input.
                    if (s.indexOf(65533) >= 0
                            && !Arrays.equals(s.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                        throw WireFormatException.badUtf8();
                    }
                    return s;
                }
        }
    }

    /**
     * Writes s as UTF-8 into bytes from offset, using at most size bytes, and returns the position
     * after the last byte written rather than a count. Example: "aé" at offset 3 writes 61 C3 A9
     * and returns 6.
     */
    public final int encode(String s, byte[] bytes, int offset, int size) {
        switch (mode) {
            case 0:
                {
                    int length = s.length();
                    int limit = size + offset;
                    int charIndex;
                    // ASCII fast path: it stops at the first non-ASCII char or when the next
                    // position would reach limit.
                    for (charIndex = 0; charIndex < length; charIndex++) {
                        int position = charIndex + offset;
                        if (position >= limit) {
                            break;
                        }
                        char c = s.charAt(charIndex);
                        if (c >= '\u0080') {
                            break;
                        }
                        bytes[position] = (byte) c;
                    }
                    int position;
                    // Every char fit as ASCII, so the end position is offset + length.
                    if (charIndex == length) {
                        position = offset + length;
                    } else {
                        position = offset + charIndex;
                        for (; charIndex < length; charIndex++) {
                            char c = s.charAt(charIndex);
                            if (c < '\u0080' && position < limit) {
                                bytes[position] = (byte) c;
                                position++;
                            } else if (c < '\u0800' && position <= limit - 2) {
                                int secondPosition = position + 1;
                                // The byte cast keeps 0xC0 | c >>> 6 from 0x3c0; é (0xE9) gives
                                // 0xC3, then 0xA9.
                                bytes[position] = (byte) (c >>> 6 | 0x3c0);
                                position += 2;
                                bytes[secondPosition] = (byte) (c & 0x3f | 0x80);
                            } else {
                                // Entered for a surrogate, or for any char when fewer than three
                                // bytes remain, which includes an ASCII char with no room left.
                                if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
                                    // Room for four bytes implies room for three, so only a
                                    // surrogate gets here. A valid pair is written as four bytes
                                    // and its low char is skipped.
                                    if (position <= limit - 4) {
                                        int nextIndex = charIndex + 1;
                                        if (nextIndex != s.length()) {
                                            char low = s.charAt(nextIndex);
                                            if (Character.isSurrogatePair(c, low)) {
                                                int codePoint = Character.toCodePoint(c, low);
                                                bytes[position] = (byte) (codePoint >>> 18 | 0xf0);
                                                bytes[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                                int lastPosition = position + 3;
                                                bytes[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                                position += 4;
                                                bytes[lastPosition] = (byte) (codePoint & 0x3f | 0x80);
                                                charIndex = nextIndex;
                                                continue;
                                            }
                                            charIndex = nextIndex;
                                        }
                                        // A surrogate without a matching partner raises
                                        // UnpairedSurrogateException even though there is room.
                                        throw new UnpairedSurrogateException(--charIndex, length);
                                    }
                                    // Out of room: a lone surrogate still raises
                                    // UnpairedSurrogateException. Any other char and its position
                                    // go to Utf8Errors.reportWriteFailure, and 0 is returned if
                                    // that call returns.
                                    if ('\ud800' <= c && c <= '\udfff') {
                                        int nextIndex = charIndex + 1;
                                        if (nextIndex == s.length() || !Character.isSurrogatePair(c, s.charAt(nextIndex))) {
                                            throw new UnpairedSurrogateException(charIndex, length);
                                        }
                                    }
                                    Utf8Errors.reportWriteFailure(c, position);
                                    return 0;
                                }
                                // Three-byte form: the byte cast keeps 0xE0 | c >>> 12 from 0x1e0,
                                // so € (0x20AC) becomes E2 82 AC.
                                bytes[position] = (byte) (c >>> 12 | 0x1e0);
                                int lastPosition = position + 2;
                                bytes[position + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                                position += 3;
                                bytes[lastPosition] = (byte) (c & 0x3f | 0x80);
                            }
                        }
                    }
                    return position;
                }
            default:
                {
                    // Positions start at offset and are long to match UnsafeBytes.putByte, and the
                    // int cast on return gives the end position.
                    long position = offset;
                    long limit = size + position;
                    int length = s.length();
                    // Check made up front: a string longer than size cannot fit even as ASCII, and
                    // offset + size must lie within the array. The message names the last char and
                    // offset + size.
                    if (length > size || bytes.length - size < offset) {
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + s.charAt(--length) + " at index "
                                + (offset + size));
                    }
                    int charIndex = 0;
                    // No limit test is needed here: the check above ensures length <= size, so an
                    // all-ASCII prefix always fits.
                    while (charIndex < length) {
                        char c = s.charAt(charIndex);
                        if (c >= '\u0080') {
                            break;
                        }
                        UnsafeBytes.putByte(bytes, position, (byte) c);
                        charIndex++;
                        position += 1L;
                    }
                    if (charIndex != length) {
                        for (; charIndex < length; charIndex++) {
                            char c = s.charAt(charIndex);
                            if (c < '\u0080' && position < limit) {
                                UnsafeBytes.putByte(bytes, position, (byte) c);
                                position += 1L;
                            } else {
                                // current saves the char index and is restored at the bottom, so
                                // the loop's increment moves to the next char. The pair branch
                                // continues from current + 1 and so skips the low surrogate.
                                int current;
                                if (c < '\u0800' && position <= limit - 2L) {
                                    current = charIndex;
                                    long secondPosition = position + 1L;
                                    UnsafeBytes.putByte(bytes, position, (byte) (c >>> 6 | 0x3c0));
                                    position += 2L;
                                    UnsafeBytes.putByte(bytes, secondPosition, (byte) (c & 0x3f | 0x80));
                                } else {
                                    current = charIndex;
                                    // As in mode 0, a surrogate or fewer than three free bytes
                                    // leads here, and room for four bytes means the char is a
                                    // surrogate.
                                    if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                                        if (position <= limit - 4L) {
                                            charIndex = current + 1;
                                            if (charIndex != length) {
                                                char low = s.charAt(charIndex);
                                                if (Character.isSurrogatePair(c, low)) {
                                                    int codePoint = Character.toCodePoint(c, low);
                                                    UnsafeBytes.putByte(bytes, position, (byte) (codePoint >>> 18 | 0xf0));
                                                    UnsafeBytes.putByte(bytes, position + 1L,
                                                            (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                                    long lastPosition = position + 3L;
                                                    UnsafeBytes.putByte(bytes, position + 2L,
                                                            (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                                    position += 4L;
                                                    UnsafeBytes.putByte(bytes, lastPosition, (byte) (codePoint & 0x3f | 0x80));
                                                    continue;
                                                }
                                            } else {
                                                charIndex = current;
                                            }
                                            throw new UnpairedSurrogateException(--charIndex, length);
                                        }
                                        // Out of room: a lone surrogate raises
                                        // UnpairedSurrogateException, and any other char raises
                                        // ArrayIndexOutOfBoundsException with that char and
                                        // position. Mode 0 reports this case through Utf8Errors
                                        // instead.
                                        if ('\ud800' <= c && c <= '\udfff') {
                                            int nextIndex = current + 1;
                                            if (nextIndex == length || !Character.isSurrogatePair(c, s.charAt(nextIndex))) {
                                                throw new UnpairedSurrogateException(current, length);
                                            }
                                        }
                                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c
                                                + " at index " + position);
                                    }
                                    UnsafeBytes.putByte(bytes, position, (byte) (c >>> 12 | 0x1e0));
                                    long lastPosition = position + 2L;
                                    UnsafeBytes.putByte(bytes, position + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                                    position += 3L;
                                    UnsafeBytes.putByte(bytes, lastPosition, (byte) (c & 0x3f | 0x80));
                                }
                                charIndex = current;
                            }
                        }
                    }
                    return (int) position;
                }
        }
    }
}
