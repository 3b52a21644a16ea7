/*
 * Walks an OpenType font held in a ByteBuffer: the table directory gives the offset of the 'meta'
 * table, that table's data maps give the offset of the emoji entry, and the caller gets a slice
 * starting there. Offsets in the font are read big-endian, while the returned view is
 * little-endian. A font that lacks either the table or the entry ends in IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata in an emoji font (emoji2 MetadataListReader): the 'Emji' entry of the
 * OpenType 'meta' table.
 */
public final class MetadataListReader {
    private static final int META_TABLE = 0x6D657461; // 'meta'
    private static final int EMJI_TAG = 0x456D6A69; // 'Emji'
    private static final int EMJI_TAG_DEPRECATED = 0x656D6A69; // 'emji'

    private MetadataListReader() {
    }

    /** Returns a little-endian view of the font buffer positioned at the metadata list. */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        // Working on a duplicate leaves the caller's position and byte order untouched. All
        // offsets below are absolute, so the caller's position does not matter either.
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // The table count is the unsigned 16-bit field at byte 4. More than 100 tables is refused
        // before any record is read.
        int tableCount = buffer.getShort(4) & 0xFFFF;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // The table records start after the 12-byte header, 16 bytes each: tag, checksum, offset,
        // length.
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            // With three tables the records sit at bytes 12, 28 and 44. The table offset is the
            // third field, 8 bytes into a record, and is read as unsigned.
            int record = 12 + i * 16;
            if (buffer.getInt(record) == META_TABLE) {
                metaOffset = buffer.getInt(record + 8) & 0xFFFFFFFFL;
                break;
            }
        }
        if (metaOffset != -1) {
            // After version, flags and reserved come the map count and maps of tag, offset, length.
            int mapCount = buffer.getInt((int) metaOffset + 12);
            for (int i = 0; i < mapCount; i++) {
                // Map i is the 12 bytes at metaOffset + 16 + 12i. Its data offset counts from the
                // start of the meta table, so a table at 0x200 with a map offset of 0x40 puts the
                // list at 0x240.
                int map = (int) metaOffset + 16 + i * 12;
                int tag = buffer.getInt(map);
                if (tag == EMJI_TAG || tag == EMJI_TAG_DEPRECATED) {
                    long dataOffset = buffer.getInt(map + 4) & 0xFFFFFFFFL;
                    buffer.position((int) (metaOffset + dataOffset));
                    return buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
