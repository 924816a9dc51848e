/*
 * Opens an MP4-style file and, before any read, rebuilds its leading boxes in memory. Each box
 * before the first "tmov" box is copied whole. That box is then stored as a "moov" header followed
 * by its first 64 body bytes, passed through VpacParse.decrypt. read serves bytes from this
 * preload buffer starting at startOffset, then continues from the file, which the constructor left
 * positioned just after what it consumed. If no "tmov" box is found, preloadBuffer is null and
 * every read returns -1.
 */
package com.tencent.tcmediax.tceffectplayer.stream;

import com.tencent.tcmediax.tceffectplayer.parse.VpacParse;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Mp4DecryptStream extends FileInputStream {

    public static class BoxHead {
        public int size = 0;
        public String type = null;

        /**
         * Reads an 8-byte box header: bytes 0–3 are a big-endian size and bytes 4–7 an ASCII type,
         * so 00 00 01 00 gives size 256. Any other array length returns null, and a size with the
         * top bit set comes out negative.
         */
        public static BoxHead parse(byte[] data) {
            if (data.length != 8) {
                return null;
            }
            BoxHead boxHead = new BoxHead();
            boxHead.size = data[3] & 0xFF |
                    (data[2] & 0xFF) << 8 |
                    (data[1] & 0xFF) << 16 |
                    (data[0] & 0xFF) << 24;
            boxHead.type = new String(data, 4, 4, Charset.forName("US-ASCII"));
            return boxHead;
        }

        @Override
        public String toString() {
            return TextBuilder.createBuilder("BoxHead{length=").append(size).append(", type='").append(type)
                    .append('\'').append('}').toString();
        }
    }

    private final static String TAG = "TCEffect.Mp4Decrypt";

    public final long startOffset;
    /**
     * Rewritten file prefix; it stays null when the constructor found no tmov box.
     */
    public byte[] preloadBuffer;
    /**
     * Next index into preloadBuffer; the value 0 also means read has not yet positioned itself at
     * startOffset.
     */
    public int readIndex;

    public Mp4DecryptStream(String name, int cipherId, String cipherKey, long startOffset) throws IOException {
        super(name);
        this.startOffset = startOffset;

        readIndex = 0;

        final int headLen = 8;
        final byte[] head = new byte[headLen];
        // Walks boxes head to tail; EOF, a short read or an unusable size ends the loop and falls
        // through to the failure path below.
        while (super.read(head, 0, headLen) == headLen) {
            BoxHead box = BoxHead.parse(head);
            if (box == null) {
                break;
            }

            if ("tmov".equals(box.type)) { // found tmov, store tmov & moov
                if (preloadBuffer == null) {
                    // Grows the buffer by 72 bytes, 8 for the rewritten header and 64 for the
                    // body. With 32 bytes already preloaded the slot is 32..103: size at 32,
                    // "moov" at 36, data at 40.
                    preloadBuffer = new byte[8 + 64];
                } else {
                    final byte[] tempBuffer = new byte[preloadBuffer.length + 8 + 64];
                    System.arraycopy(preloadBuffer, 0, tempBuffer, 0, preloadBuffer.length);
                    preloadBuffer = tempBuffer;
                }
                // Copies only the 4 size bytes of the tmov header, so the rewritten box keeps the
                // original length; the body past its first 64 bytes is later read straight from
                // the file.
                System.arraycopy(head, 0, preloadBuffer, preloadBuffer.length - 72, 4);

                System.arraycopy("moov".getBytes(StandardCharsets.US_ASCII), 0, preloadBuffer, preloadBuffer.length - 68, 4);

                final byte[] tcmovData = new byte[64];
                final int len = super.read(tcmovData, 0, tcmovData.length);
                final byte[] decrypted;
                if (len == tcmovData.length) {
                    decrypted = VpacParse.decrypt(tcmovData, cipherId, cipherKey);
                } else {
                    decrypted = null;
                    Log.e(TAG, this + "[decrypt failed] " + "read bytes after moov failed," +
                            " read:" + len);
                }
                final byte[] temp;
                if (decrypted != null) {
                    temp = decrypted;
                } else {
                    // When the read was short or decryption returned null, the undecrypted 64-byte
                    // buffer is stored instead, so the stream still opens but that part of the
                    // body is not decrypted.
                    temp = tcmovData;
                    Log.e(TAG, this + "[decrypt failed] " + "decrypted == null " +
                            "with bytes:" + Arrays.toString(tcmovData));
                }
                System.arraycopy(temp, 0, preloadBuffer, preloadBuffer.length - 64, 64);
                Log.i(TAG, this + "preload finish bytesPreload :" + preloadBuffer.length);
                return;
            } else {
                // A size of 8 or less, including 0, stores only the 8 header bytes, and the next
                // header is read immediately after them.
                final int length = box.size - 8;
                final int boxLen = length + 8;
                final byte[] buffer;
                final byte[] temp;
                if (length > 0) {
                    // Rejects bodies longer than the rest of the file, and sizes whose arithmetic
                    // wraps: 0x80000001 parses as -2147483647, size-8 wraps to 2147483641, and
                    // boxLen wraps back to a negative value.
                    if (boxLen < 0 || length > remainingBytes()) {
                        break;
                    }
                    temp = new byte[boxLen];
                    System.arraycopy(head, 0, temp, 0, 8);
                    final int len = super.read(temp, 8, length);
                    if (len != length) {
                        break;
                    }
                    buffer = temp;
                } else {
                    buffer = head;
                }
                if (preloadBuffer == null) {
                    preloadBuffer = new byte[buffer.length];
                    System.arraycopy(buffer, 0, preloadBuffer, 0, buffer.length);
                } else {
                    final byte[] tempBuffer = new byte[preloadBuffer.length + buffer.length];
                    System.arraycopy(preloadBuffer, 0, tempBuffer, 0, preloadBuffer.length);
                    System.arraycopy(buffer, 0, tempBuffer, preloadBuffer.length, buffer.length);
                    preloadBuffer = tempBuffer;
                }
            }
        }
        Log.e(TAG, this + "[decrypt failed] " + "not read :" + "tmov");
        // Discards any boxes already gathered, so read returns -1 from the start.
        preloadBuffer = null;
    }

    private long remainingBytes() throws IOException {
        // Bytes left between the current file position and the end of the file, used to refuse
        // oversized boxes before allocating for them.
        return getChannel().size() - getChannel().position();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (preloadBuffer == null) {
            return -1;
        }

        // first read: position at startOffset, skipping the file past the preload buffer if needed
        if (readIndex == 0) {
            // startOffset is an absolute file offset reused as an index into preloadBuffer. With
            // startOffset 0, readIndex stays 0 until the first byte is copied, so this block runs
            // again but changes nothing.
            readIndex = (int) startOffset;
            Log.i(TAG, this + "read first set readIndexInPreload to  :" + readIndex);

            if (startOffset > preloadBuffer.length) {
                // After a complete preload the file sits at preloadBuffer.length, so skipping the
                // difference lands on startOffset: preload 104 and startOffset 200 skips 96. A
                // short skip is only logged.
                final long needSkip = startOffset - preloadBuffer.length;
                Log.i(TAG, this + "read first needSkip :" + needSkip);
                final long skipped = skip(needSkip);
                if (skipped == needSkip) {
                    Log.i(TAG, this + "read first skip success, needSkip:" + needSkip +
                            " and skipped:" + skipped);
                } else {
                    Log.e(TAG, this + "read first skip success, needSkip:" + needSkip +
                            " but skipped:" + skipped);
                }
            }
        }

        int readCount = 0;

        // Preloaded bytes come first: startOffset 50 with 104 bytes preloaded returns bytes
        // 50..103 from memory, then the file, from position 104, fills the rest of len.
        while (readIndex < preloadBuffer.length && readCount < len) {
            b[off + readCount] = preloadBuffer[readIndex++];
            ++readCount;
        }
        if (readCount < len) {
            final int read = super.read(b, off + readCount, len - readCount);
            if (read != -1) {
                readCount += read;
            }
        }

        // Gives -1 only when neither the buffer nor the file supplied a byte.
        return readCount > 0 ? readCount : -1;
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("Mp4DecryptStream[")
                .append(Integer.toHexString(hashCode())).append("] ")
                .toString();
    }
}
