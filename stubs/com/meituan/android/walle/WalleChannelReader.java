// Stand-in for com.meituan.android.walle:library WalleChannelReader: reads the channel that a
// packaging step wrote as JSON ({"channel": "..."}) under id 0x71777777 in the APK Signing Block
// of the installed APK. No block, no entry or no channel gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readBlockEntry(apk, CHANNEL_BLOCK_ID);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The block sits right before the ZIP central directory: its size (8 bytes), its id-value
     * pairs (each an 8-byte length, a 4-byte id and the value), its size again and the magic
     * "APK Sig Block 42".
     */
    private static String readBlockEntry(RandomAccessFile apk, int id) throws Exception {
        // The end-of-central-directory record is the last 22 bytes plus a comment of up to 65535.
        int tailLength = (int) Math.min(apk.length(), 22 + 0xffff);
        ByteBuffer tail = read(apk, apk.length() - tailLength, tailLength);
        int eocd = -1;
        for (int i = tailLength - 22; i >= 0 && eocd < 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                eocd = i;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDirectory = tail.getInt(eocd + 16) & 0xffffffffL;
        if (centralDirectory < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        // The size counts everything after the leading size field.
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > centralDirectory - 8) {
            return null;
        }
        ByteBuffer pairs = read(apk, centralDirectory - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int next = (int) (pairs.position() + length);
            if (pairs.getInt() == id) {
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(next);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws Exception {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
