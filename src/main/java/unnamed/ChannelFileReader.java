/*
 * Finds the APK signing block from the zip's end record and scans its ID-value pairs for the
 * channel ID. It parses that value as a JSON object of strings, and readRecord splits the map into
 * the channel entry and the rest. Any read or parse failure gives null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the channel values packed into an APK: a JSON object stored as one ID-value pair of the APK signing
 * block, which sits right before the zip's central directory.
 */
public final class ChannelFileReader {

    static final int CHANNEL_BLOCK_ID = 0x71777777;
    static final String CHANNEL_KEY = "channel";
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelFileReader() {
    }

    public static ChannelRecord readRecord(File apk) {
        Map<String, String> map = readMap(apk);
        // remove takes the channel entry out, so extras hold only the other keys; a block without
        // that key gives a null channel.
        return map == null ? null : new ChannelRecord(map.remove(CHANNEL_KEY), map);
    }

    public static Map<String, String> readMap(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readBlock(file);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(RandomAccessFile file) throws IOException {
        // the end of central directory record (no zip comment) gives the central directory's offset
        long length = file.length();
        if (length < 22) {
            return null;
        }
        // The fixed 22-byte record sits at the very end only when no zip comment follows it; with
        // a comment the signature check fails and null comes back.
        ByteBuffer eocd = read(file, length - 22, 22);
        if (eocd.getInt(0) != 0x06054b50) {
            return null;
        }
        long centralDirOffset = eocd.getInt(16) & 0xffffffffL;
        // Below 32 there is no room for the leading 8-byte size plus the 24-byte footer before the
        // central directory.
        if (centralDirOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(file, centralDirOffset - 24, 24);
        if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI) {
            return null;
        }
        long blockSize = footer.getLong(0);
        // the block: its size, the ID-value pairs, its size again, the magic
        ByteBuffer pairs = read(file, centralDirOffset - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int id = pairs.getInt();
            // The pair length covers the 4-byte ID plus the value, so a length of 20 means a
            // 16-byte value that is skipped or returned.
            int valueLength = (int) (pairLength - 4);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
