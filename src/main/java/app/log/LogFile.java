/*
 * Decodes a binary batch of length-prefixed records from a ByteBuffer into a LogFile that carries
 * the header values and a list of LogEntry objects. parse reads the header, then each record in
 * order, and reports any bad or short input as null rather than throwing.
 */
package app.log;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class LogFile {
    public int totalBytes;
    public int totalCount;
    public File source;
    public ArrayList entries;
    public long startId;

    public static LogFile parse(ByteBuffer buffer) {
        try {
            // 2bytes,Short
            if (buffer.getShort() != 2082) {
                return null;
            }

            // 8bytes,Long
            long startId = buffer.getLong();
            // 4bytes,Int
            int count = buffer.getInt();
            // 4bytes,Int
            int totalBytes = buffer.getInt();
            ArrayList<LogEntry> entries = new ArrayList<>();
            int usedBytes = 0;
            // Each record is a 4-byte length followed by that many bytes, read in the buffer's
            // current byte order; a count of 0 yields an empty list.
            for (int i = 0; i < count; i++) {
                // 4bytes,Int
                int length = buffer.getInt();
                usedBytes += length;
                // Running total check: with totalBytes 10 and lengths 4 then 7, the sum reaches 11
                // on the second record, so the whole parse returns null.
                if (usedBytes > totalBytes) {
                    return null;
                } else {
                    byte[] payload = new byte[length];
                    buffer.get(payload);
                    LogEntry entry = new LogEntry();
                    entry.payload = payload;
                    entries.add(entry);
                }
            }

            // parse does not set the source file, so it stays null.
            LogFile logFile = new LogFile(0);
            logFile.startId = startId;
            logFile.totalCount = count;
            logFile.totalBytes = totalBytes;
            logFile.entries = entries;
            return logFile;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public final String toString() {
        return "LogFile{startID=" + this.startId + ", totalCount=" + this.totalCount + ", totalBytes=" + this.totalBytes + ", source=" + this.source + ", logList=" + this.entries + '}';
    }

    public LogFile() {
        throw null;
    }

    public LogFile(int unused) {}
}
