/*
 * Streams a multipart body straight into an HTTP POST. The constructor opens the connection
 * through `FirebasePerfUrlConnection.instrument`, sets all request headers, then takes the
 * connection's output stream, wrapped for gzip or not. Parts written through MultipartWriter go
 * onto that stream. `finish` ends the body, reads the response on status 200 and returns it as an
 * HttpResponse; any other status throws. Headers must all be set before the output stream is
 * taken.
 */
package network.multipart;

import app.monitor.MonitorState;

import android.support.v4.media.s5SS55s55_2;
import android.text.TextUtils;

import com.bytedance.apm.common.utility.NetworkUtils;
import com.bytedance.services.apm.api.HttpResponse;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class UrlConnectionMultipartRequest extends MultipartWriter {
    public final HttpURLConnection connection;

    public UrlConnectionMultipartRequest(String str, String str2, Map<String, String> map, boolean z) {
        super(str2, z);
        try {
            // A malformed URL or a failure to open the connection is rethrown unchecked by the
            // catch below.
            this.connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            NetworkUtils.Ss55sSsSs(this.connection);
            this.connection.setUseCaches(false);
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.connection.setRequestMethod("POST");
            // Caller headers are applied after this line, and `setRequestProperty` replaces
            // earlier values. So a caller-given Content-Type wins here, unlike in the in-memory
            // request, where the multipart type wins.
            this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
            if (map != null) {
                for (Map.Entry next : map.entrySet()) {
                    this.connection.setRequestProperty((String) next.getKey(), (String) next.getValue());
                }
            }
            URLConnection connection2 = this.connection;
            // The two extra headers are set only when `MonitorState.channel` is non-empty, after
            // the caller headers, so they replace caller entries of the same name.
            if (connection2 != null && !TextUtils.isEmpty(MonitorState.channel)) {
                connection2.setRequestProperty("aid", MonitorState.getAppId());
                connection2.setRequestProperty("x-auth-token", MonitorState.channel);
            }
            if (z) {
                // This must precede `getOutputStream`; request properties cannot be changed once
                // the connection is connected.
                this.connection.setRequestProperty("Content-Encoding", "gzip");
                // Taking the output stream connects, so from here on, part bytes go to the server
                // as they are written.
                this.gzipStream = new GZIPOutputStream(this.connection.getOutputStream());
                return;
            }
            this.dataStream = new DataOutputStream(this.connection.getOutputStream());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final HttpResponse finish() {
        try {
            // `super.finish` writes the closing boundary and closes the output stream. Only then
            // does `getResponseCode` wait for and read the status.
            super.finish();
            ArrayList arrayList = new ArrayList();
            HttpURLConnection httpURLConnection = this.connection;
            int responseCode = httpURLConnection.getResponseCode();
            // Only exactly 200 counts as success; for example, 201 or 204 take the error path
            // below.
            if (responseCode == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                while (true) {
                    // `readLine` drops line terminators, and the lines are joined with no
                    // separator, so a body of "a\nb" is returned as "ab".
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    arrayList.add(readLine);
                }
                bufferedReader.close();
                httpURLConnection.disconnect();
                StringBuilder sb = new StringBuilder();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    sb.append((String) it.next());
                }
                return new HttpResponse(responseCode, sb.toString().getBytes());
            }
            httpURLConnection.disconnect();
            // The error message is built from the status code and that text. The IOException is
            // caught just below and rethrown unchanged.
            throw new IOException(s5SS55s55_2.S5sSss5Ss5(responseCode, "Server returned non-OK status: "));
        } catch (Throwable th) {
            // Every failure, including the non-200 case, reaches the caller unchecked instead of
            // producing a null result.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
