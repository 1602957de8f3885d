/*
 * Static helpers that decode parts of a binary resource chunk from a ByteBuffer, each moving the
 * buffer's position as it reads and using whatever byte order the caller set on it.
 * readStringTable consumes the offset array that follows a string pool header, seeks to each
 * string and decodes UTF-8 or UTF-16 data into a StringTable, then places the buffer at the
 * chunk's end. readValue decodes one typed value, resolving string values through a table read
 * earlier. readVarInt decodes the UTF-8 length prefixes.
 */
package app.util;

import app.bytes.ByteUtil;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import app.errors.ParseException;
import app.format.ResourceHeader;
import app.format.ResourceValue;
import app.format.StringTable;
import app.pool.StringOffset;
import app.text.Strings;

public class BufferReader {
    public static Charset utf8Charset = Charset.forName("UTF-8");

    // Reads a length stored in one byte, or in two bytes when the high bit of the first is set.
    public static int readVarInt(ByteBuffer buffer) {
        // Example: byte 0x05 gives 5; bytes 0x81 0x02 give (0x01 << 8) + 0x02 = 258, so values
        // reach 32767.
        int ch0 = buffer.get() & 0xFF;
        if ((ch0 & 0x80) != 0) {
            ch0 = ((ch0 & 0x7F) << 8) + (buffer.get() & 0xFF);
        }
        return ch0;
    }

    @Nullable
    public static ResourceValue readValue(ByteBuffer buffer, StringTable stringTable) {
        // Skips the 2-byte size and the 1-byte reserved field ahead of the type byte.
        buffer.getShort();
        buffer.get();
        short type = (short) (buffer.get() & 0xFF);
        switch (type) {
            // Type 0 returns without reading the 4-byte data word, so the buffer advances by 4
            // bytes here, against 8 for every other type.
            case 0: {
                return ResourceValue.NullValue.INSTANCE;
            }
            case 16: {
                int data = buffer.getInt();
                return new ResourceValue.DecIntValue(data, null);
            }
            case 17: {
                int data = buffer.getInt();
                return new ResourceValue.HexIntValue(data, null);
            }
            case 18: {
                int data = buffer.getInt();
                return new ResourceValue.BoolValue(data, null);
            }
            case 28:
            case 30: {
                int data = buffer.getInt();
                return new ResourceValue.ColorValue(data, 8, null);
            }
            case 29:
            case 31: {
                int data = buffer.getInt();
                return new ResourceValue.ColorValue(data, 6, null);
            }
            case 3: {
                int data = buffer.getInt();
                // A negative string index gives null instead of a string value.
                return data >= 0 ? new ResourceValue.StringValue(data, stringTable, null) : null;

            }

            case 1: {
                int data = buffer.getInt();
                return new ResourceValue.ReferenceValue(data, null);
            }

            case 5: {
                int data = buffer.getInt();
                return new ResourceValue.DimensionValue(data, null);
            }
            case 6: {
                int data = buffer.getInt();
                return new ResourceValue.FractionValue(data, null);
            }

            default: {
                int data = buffer.getInt();
                return new ResourceValue.UnknownValue(data, type, null);
            }

        }
    }

    public static StringTable readStringTable(ByteBuffer buffer, ResourceHeader chunkHeader) {

        long chunkStartPosion = buffer.position();

        // Each offset takes 4 bytes, so a count larger than remaining/4 cannot fit and is rejected
        // before the array is allocated.
        if (chunkHeader.stringCount < 0 || chunkHeader.stringCount > buffer.remaining() / 4) {
            throw new ParseException("Invalid string count: " + chunkHeader.stringCount);
        }

        int[] stringOffsets = new int[chunkHeader.stringCount];

        boolean isUtf8 = false;

        for (int i = 0; i < chunkHeader.stringCount; i++) {
            // Offsets are read as unsigned 32-bit values.
            stringOffsets[i] = (int) (0xFFFFFFFFL & buffer.getInt());
        }

        // Bit 0x100 of the flags selects UTF-8; otherwise strings are UTF-16.
        isUtf8 = ((chunkHeader.flags) & 0x100) != 0;

        // The entry position is taken as headerSize bytes past the chunk start, since
        // stringsOffset counts from the chunk start. Example: position 100, header 28,
        // stringsOffset 60 puts string data at 132.
        long stringDataPosition = chunkStartPosion + chunkHeader.stringsOffset - chunkHeader.headerSize;
        ByteUtil.seek(buffer, stringDataPosition);

        StringOffset[] mixSortedStringOffsetArray = new StringOffset[chunkHeader.stringCount];

        for (int i = 0; i < mixSortedStringOffsetArray.length; i++) {
            // Each entry keeps its own index and an absolute buffer position, so strings are
            // stored in their original slots.
            mixSortedStringOffsetArray[i] = new StringOffset(i, ByteUtil.toUnsignedLong(stringOffsets[i]) + stringDataPosition);
        }

        StringTable stringTable = new StringTable(chunkHeader.stringCount);
        String preString = null;
        long preOffset = -1;

        for (int i = 0; i < mixSortedStringOffsetArray.length; i++) {

            StringOffset stringOffset = mixSortedStringOffsetArray[i];
            long offset = stringOffset.offset;

            // an entry at the same offset as the previous one reuses the string read last
            if (offset == preOffset) {
                stringTable.strings[stringOffset.index] = preString;
                continue;
            }

            // Rejects positions outside the buffer before seeking.
            if (offset < 0 || offset >= buffer.limit()) {
                throw new ParseException("Invalid string offset: " + offset);
            }

            ByteUtil.seek(buffer, offset);
            preOffset = stringOffset.offset;

            String str;

            if (isUtf8) {
                // The first length is skipped; the second gives the byte count that is read.
                readVarInt(buffer);
                int size0 = readVarInt(buffer);
                if (size0 > buffer.remaining()) {
                    throw new ParseException("Invalid string length: " + size0);
                }
                byte[] bytes = new byte[size0];
                buffer.get(bytes);
                str = new String(bytes, utf8Charset);
                // Consumes the single terminator byte after the string data.
                buffer.get();
            } else {
                int size0 = buffer.getShort() & 0xFFFF;
                if ((size0 & 0x8000) != 0) {
                    // A set high bit extends the length to 31 bits using the next unit. Example:
                    // 0x8001 then 0x0002 give (1 << 16) | 2 = 65538.
                    size0 = ((size0 & 0x7FFF) << 16) | buffer.getShort() & 0xFFFF;
                }
                // The length counts 16-bit units, so it is checked as twice its value, computed in
                // long arithmetic so large counts cannot overflow.
                if (size0 * 2L > buffer.remaining()) {
                    throw new ParseException("Invalid string length: " + size0);
                }
                str = ByteUtil.readString(buffer, size0);
                // Consumes the 2-byte terminator after the string.
                buffer.getShort();
            }
            stringTable.strings[stringOffset.index] = preString = str;
        }

        // Leaves the buffer at chunkStartPosion plus totalSize() regardless of where the last
        // string ended.
        ByteUtil.seek(buffer, chunkStartPosion + chunkHeader.totalSize());
        return stringTable;
    }

    /**
     * Reads maxLength characters through ByteUtil and cuts at the first NUL; a string whose first
     * character is NUL becomes empty.
     */
    public static String readPaddedString(ByteBuffer buffer, int maxLength) {
        String str = ByteUtil.readString(buffer, maxLength);
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch == 0) {
                return str.substring(0, i);
            }
        }
        return str;
    }

    /**
     * Throws ParseException giving both types in hex when they differ.
     */
    public static void checkChunkType(int expectedType, int actualType) {
        if (expectedType != actualType) {
            throw new ParseException(
                    Strings.of("Expect chunk type:").append(Integer.toHexString(expectedType)).append(", but got:")
                            .append(Integer.toHexString(actualType))
                            .toString()
            );
        }
    }

}
