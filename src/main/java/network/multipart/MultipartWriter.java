/*
 * Writes multipart/form-data parts to whichever of two streams a subclass constructor sets:
 * `gzipStream` when `gzip` is true, else `dataStream`. Each add method builds the part's header
 * text starting with "--" and the boundary, writes it, then writes the body and a CRLF. `finish`
 * writes the closing delimiter and closes the stream. Parts can be added only after the subclass
 * has set its stream and before `finish`. Checked exceptions reach callers unchecked through
 * `rethrow`.
 */
package network.multipart;

import android.text.TextUtils;

import androidx.concurrent.futures.S5sSss5Ss5_2;

import com.bytedance.services.apm.api.HttpResponse;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import strings.StringAppender;
import upload.MultipartBuilder;

public class MultipartWriter implements MultipartBuilder {
    /**
     * The boundary is the current milliseconds between two "AAA" markers; for example, 12345 ms
     * gives "AAA12345AAA". Each part opens with "--" plus this value, and `finish` ends the body
     * with "--" plus this value plus "--".
     */
    public final String boundary = "AAA" + System.currentTimeMillis() + "AAA";
    public final String charset;
    /**
     * Set by a subclass when `gzip` is false; it stays null in gzip mode.
     */
    public DataOutputStream dataStream;
    public final boolean gzip;
    /**
     * Set by a subclass when `gzip` is true; it stays null otherwise.
     */
    public GZIPOutputStream gzipStream;

    public MultipartWriter(String str, boolean z) {
        this.charset = str;
        this.gzip = z;
    }

    /**
     * Writes one text part declaring this charset. An IOException is rethrown to the caller.
     */
    @Override
    public final void addField(String str, String str2) {
        StringBuilder sb = new StringBuilder(100);
        sb.append("--");
        // Example: with boundary "AAA1AAA", name "k", value "v" and charset "UTF-8", the part
        // reads `--AAA1AAA`, then `Content-Disposition: form-data; name="k"`, then `Content-Type:
        // text/plain; charset=UTF-8`, a blank line, then `v`, each line ending in CRLF.
        StringAppender.append(sb, this.boundary, "\r\nContent-Disposition: form-data; name=\"", str, "\"\r\nContent-Type: text/plain; charset=");
        StringAppender.append(sb, this.charset, "\r\n\r\n", str2, "\r\n");
        try {
            if (this.gzip) {
                this.gzipStream.write(sb.toString().getBytes());
            } else {
                this.dataStream.write(sb.toString().getBytes());
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void addFile(HashMap hashMap, File file) {
        // Sends the file under field name "file" with type text/plain and no transfer encoding,
        // adding `hashMap` entries as extra disposition parameters.
        addFilePart("file", file, "text/plain", (String) null, hashMap);
    }

    @Override
    public final void addFileContent(String str, String str2, String str3, HashMap hashMap) {
        // Writes the string `str3` as the body of a file part named `str`, with filename `str2`; a
        // null body becomes empty.
        try {
            StringBuilder sb = new StringBuilder(100);
            sb.append("--");
            StringAppender.append(sb, this.boundary, "\r\nContent-Disposition: form-data; name=\"", str, "\"; filename=\"");
            sb.append(str2);
            sb.append("\"");
            // Each entry is appended after the filename as `; key="value"`, in HashMap iteration
            // order; for example, {type=log} adds `; type="log"`. The map must not be null, and an
            // empty map adds nothing.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                sb.append("; ");
                sb.append((String) entry.getKey());
                sb.append("=\"");
                sb.append((String) entry.getValue());
                sb.append("\"");
            }
            // The tested literal is never empty, so every part written here declares
            // `Content-Type: text/plain`.
            if (!TextUtils.isEmpty("text/plain")) {
                sb.append("\r\nContent-Type: ");
                sb.append("text/plain");
                sb.append("\r\n");
            }
            // This blank line ends the part's headers; the body follows directly.
            sb.append("\r\n");
            if (this.gzip) {
                this.gzipStream.write(sb.toString().getBytes());
            } else {
                this.dataStream.write(sb.toString().getBytes());
            }
            if (str3 == null) {
                str3 = "";
            }
            if (this.gzip) {
                this.gzipStream.write(str3.getBytes());
            } else {
                this.dataStream.write(str3.getBytes());
            }
            // Only the plain path flushes after the part; in gzip mode, bytes can stay in the
            // deflater until `finish`.
            if (this.gzip) {
                this.gzipStream.write("\r\n".getBytes());
            } else {
                this.dataStream.write("\r\n".getBytes());
                this.dataStream.flush();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void addFilePart(String str, File file, String str2, String str3, HashMap hashMap) {
        try {
            // Only the file's own name, not its path, goes into the filename parameter.
            String name = file.getName();
            StringBuilder sb = new StringBuilder(100);
            sb.append("--");
            StringAppender.append(sb, this.boundary, "\r\nContent-Disposition: form-data; name=\"", str, "\"; filename=\"");
            sb.append(name);
            sb.append("\"");
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                sb.append("; ");
                sb.append((String) entry.getKey());
                sb.append("=\"");
                sb.append((String) entry.getValue());
                sb.append("\"");
            }
            // Content-Type and Content-Transfer-Encoding lines are added only when their values
            // are non-empty; null counts as empty.
            if (!TextUtils.isEmpty(str2)) {
                S5sSss5Ss5_2.sss55SSsS5(sb, "\r\nContent-Type: ", str2, "\r\n");
            }
            if (!TextUtils.isEmpty(str3)) {
                S5sSss5Ss5_2.sss55SSsS5(sb, "\r\nContent-Transfer-Encoding: ", str3, "\r\n");
            }
            sb.append("\r\n");
            if (this.gzip) {
                this.gzipStream.write(sb.toString().getBytes());
            } else {
                this.dataStream.write(sb.toString().getBytes());
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
            // The file is copied in 8192-byte chunks, writing only the count read each time. For
            // example, a 10000-byte file goes out as 8192 bytes, then 1808.
            byte[] bArr = new byte[8192];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read != -1) {
                    if (this.gzip) {
                        this.gzipStream.write(bArr, 0, read);
                    } else {
                        this.dataStream.write(bArr, 0, read);
                    }
                } else {
                    // End of file: the part is closed with a CRLF, and the plain stream is flushed
                    // before returning.
                    fileInputStream.close();
                    if (this.gzip) {
                        this.gzipStream.write("\r\n".getBytes());
                        return;
                    }
                    this.dataStream.write("\r\n".getBytes());
                    this.dataStream.flush();
                    return;
                }
            }
            } finally {
                // Also runs when a read or write throws, so the file stream is closed on every
                // path.
                fileInputStream.close();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Writes the closing delimiter "--boundary--\r\n", then finishes and closes the active
     * stream, so no part can follow. Returns null here; subclasses supply the response.
     */
    @Override
    public HttpResponse finish() {
        try {
            // The closing delimiter must be the last bytes of the body.
            byte[] bytes = ("--" + this.boundary + "--\r\n").getBytes();
            if (this.gzip) {
                this.gzipStream.write(bytes);
                // `finish` writes the gzip trailer, and `close` also closes the stream it wraps,
                // which is the buffer or the connection output.
                this.gzipStream.finish();
                this.gzipStream.close();
            } else {
                this.dataStream.write(bytes);
                this.dataStream.flush();
                this.dataStream.close();
            }
            // The base type produces no response; subclasses call this first, then produce their
            // own.
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged, even
        // a checked one. The RuntimeException return type only lets callers write `throw
        // rethrow(...)`, so the compiler sees that path end.
        throw (T) thrown;
    }
}
