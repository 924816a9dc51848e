/*
 * Builds a multipart body in memory: parts written through MultipartWriter go, gzipped or not,
 * into a byte buffer. `finish` then posts the whole buffer with the collected headers through
 * `MonitorState.httpService` and returns that response. The constructor sets the headers and picks
 * the output stream, so parts can be added only after it returns, and `finish` comes last.
 */
package network.multipart;

import app.monitor.MonitorState;

import android.text.TextUtils;

import com.bytedance.services.apm.api.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class ByteArrayMultipartRequest extends MultipartWriter {
    /**
     * Receives every body byte, directly or through the gzip stream; its contents are the post
     * body.
     */
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);
    /**
     * Header name to value, sent with the post.
     */
    public final HashMap headers = new HashMap();
    public final String url;

    public ByteArrayMultipartRequest(String str, String str2, Map<String, String> map, boolean z) {
        super(str2, z);
        try {
            this.url = str;
            // Caller headers are copied first, so the Content-Type put below replaces any caller
            // value. For example, a map holding `Content-Type: text/plain` ends up with
            // `multipart/form-data; boundary=AAA…AAA`.
            if (map != null && !map.isEmpty()) {
                this.headers.putAll(map);
            }
            HashMap hashMap = this.headers;
            StringBuilder sb = new StringBuilder("multipart/form-data; boundary=");
            sb.append(this.boundary);
            hashMap.put("Content-Type", sb.toString());
            // The two extra headers are added only when `MonitorState.channel` is non-empty. They
            // also overwrite caller entries of the same name.
            if (!TextUtils.isEmpty(MonitorState.channel)) {
                this.headers.put("aid", MonitorState.getAppId());
                this.headers.put("x-auth-token", MonitorState.channel);
            }
            // Exactly one stream is set: `gzipStream` when `z` is true, else `dataStream`.
            // MultipartWriter writes to whichever one matches its `gzip` flag.
            if (z) {
                this.gzipStream = new GZIPOutputStream(this.buffer);
                this.headers.put("Content-Encoding", "gzip");
                return;
            }
            this.dataStream = new DataOutputStream(this.buffer);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final HttpResponse finish() {
        ByteArrayOutputStream byteArrayOutputStream = this.buffer;
        // `super.finish` writes the closing boundary and closes the stream, which in gzip mode
        // writes the gzip trailer into the buffer. `toByteArray` must therefore run after it, or
        // the compressed body would be cut short.
        super.finish();
        try {
            HttpResponse doPost = MonitorState.httpService.doPost(this.url, byteArrayOutputStream.toByteArray(), this.headers);
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable unused) {
                }
            }
            return doPost;
        } catch (Exception unused2) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable unused3) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable unused4) {
                }
            }
            throw th;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
