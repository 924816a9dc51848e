/*
 * Runs an HTTP server on localhost that serves registered assistors' files as video/mp4. A
 * request's tcpath query value is matched against each assistor's pathToken; on a match the file
 * is streamed through Mp4DecryptStream, honoring a single byte range. checkAndStart binds a port
 * on a background thread, guarded by the starting flag so only one attempt runs at a time, and
 * listenPort then holds the port last tried.
 */
package com.tencent.tcmediax.tceffectplayer.server;

import android.text.TextUtils;

import com.tencent.tcmediax.tceffectplayer.assistor.AssistorRegistry;
import com.tencent.tcmediax.tceffectplayer.assistor.TCEPlayerAssistor;
import com.tencent.tcmediax.tceffectplayer.http.HttpServerBase;
import com.tencent.tcmediax.tceffectplayer.stream.Mp4DecryptStream;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocalFileServer extends HttpServerBase {
    public static final int defaultPort;

    static {
        defaultPort = 0;
    }

    public AtomicBoolean starting;
    public ServerCallback listener;
    public int retryCount = 0;

    public LocalFileServer(ServerCallback callback) {
        super();
        setHostname("localhost");
        listener = callback;
        starting = new AtomicBoolean(false);
    }

    @Override
    public Response interceptRequest(BaseRequest request) {
        // The request must be a Request; its uri and queryParams may be null and are treated as
        // empty.
        Request req = (Request) request;
        String path = req.uri != null ? req.uri : "";
        String queryParam = req.queryParams != null ? req.queryParams : "";
        if (listener != null) {
            // The listener must be an AssistorRegistry, or this cast throws ClassCastException.
            AssistorRegistry reg = (AssistorRegistry) listener;
            final Set<TCEPlayerAssistor> assistors = reg.assistors;
            if (assistors != null) {
                // The first assistor whose token matches and whose response is built wins; the
                // query is reparsed for each assistor, giving the same tcPath every time.
                for (TCEPlayerAssistor assistor : assistors) {
                    if (assistor != null) {
                        Log.i("TCEffect.Assistor", "" +
                                "interceptRequest path = " + path + ", queryParam = " + queryParam);
                        String tcPath = TextUtils.isEmpty(queryParam) ? "" : new String();
                        if (!TextUtils.isEmpty(queryParam)) {
                            String[] params = queryParam.split("&");
                            for (String param : params) {
                                if (param.indexOf("tcpath") == 0) {
                                    // substring(7) drops the seven characters of tcpath=; for the
                                    // query a=1&tcpath=9f3c the value is 9f3c.
                                    tcPath = param.substring(7);
                                    break;
                                }
                            }
                        }
                        Response response = null;
                        if (!TextUtils.isEmpty(tcPath) && tcPath.equals(assistor.pathToken)) {
                            final File file = new File(assistor.filePath);
                            Log.i("TCEffect.Assistor",
                                    TextBuilder.createBuilder("interceptRequest file[").append(file.length()).append("]:").append(file).toString());
                            // With no Range header these defaults send the whole file, bytes 0 to
                            // len - 1, with status OK.
                            long len = file.length();
                            long contentLength = len;
                            long rangeEnd = len - 1;
                            long rangeStart = 0;
                            long rangeDelta = 0;
                            Response.Status result = Response.Status.OK;
                            String rangeHeader = req.headers.get("range");
                            Log.i("TCEffect.Assistor", "interceptRequest rangeHeader:" + rangeHeader);
                            try {
                                if (!TextUtils.isEmpty(rangeHeader)) {
                                    // Only one range of the form bytes=start-end is read. For a
                                    // 1000-byte file, bytes=100- gives start 100, end 999 and
                                    // length 900; bytes=100-5000 clamps end to 999 the same way.
                                    String p = rangeHeader.substring(rangeHeader.indexOf("=") + 1);
                                    p = p.trim();
                                    String[] re = p.split("-");
                                    rangeStart = Long.parseLong(re[0]);
                                    if (re.length > 1) {
                                        rangeEnd = Math.min(Long.parseLong(re[1]), len - 1);
                                    }
                                    rangeDelta = rangeEnd - rangeStart;
                                    // The length counts both ends of the range, hence the + 1.
                                    contentLength = rangeDelta + 1;
                                    result = Response.Status.PARTIAL_CONTENT;
                                }
                                // The stream is opened with rangeStart, the assistor's port and
                                // its fileKey; the response length set on the next line is
                                // contentLength, not the file size.
                                Mp4DecryptStream inputStream = new Mp4DecryptStream(file.getAbsolutePath(), assistor.port, assistor.fileKey, rangeStart);
                                response = new Response(result, "video/mp4", inputStream, contentLength);
                                response.headers.put("Accept-Ranges", "bytes");
                                // Content-Range reports the clamped end and the full file size,
                                // for example bytes 100-999/1000.
                                if (!TextUtils.isEmpty(rangeHeader)) {
                                    String contentRange = new StringBuilder().append("bytes ").append(rangeStart).append("-").append(rangeEnd).append("/").append(len).toString();
                                    response.headers.put("Content-Range", contentRange);
                                }
                            } catch (Exception e) {
                                // 解析 range 或打开文件失败时交给下一个 assistor
                                response = null;
                            }
                        }
                        if (response != null) {
                            return response;
                        }
                    }
                }
            }
            // Reached when no assistor produced a response, either because no token matched or
            // because each matching attempt threw.
            return newTextResponse(Response.Status.INTERNAL_ERROR, "text/plain", "SERVER INTERNAL");
        }
        // The base class handles requests only when no callback was given.
        return super.interceptRequest(request);
    }

    public void checkAndStart() {
        // A start is needed when there is no socket or server thread yet, the socket is closed, or
        // the thread has died.
        if (serverSocket == null || serverThread == null ||
                serverSocket.isClosed() || !serverThread.isAlive()) {
            // compareAndSet lets one caller launch the start thread; others return at once without
            // waiting while starting is true.
            if (starting.compareAndSet(false, true)) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Tries port 8686 first, then up to three random ports from 5000 to
                            // 19999. retryCount is reset before the random tries, so each restart
                            // gets up to three of them.
                            listenPort = 8686;
                            start();
                        } catch (IOException e) {
                            Log.e("PlayerAdapter", TextBuilder.createBuilder("checkAndStart default e = ")
                                    .append(e.getMessage()).toString());
                            // 默认端口不可用时最多重试3次随机端口
                            retryCount = 0;
                            // Once one random port starts, break ends the loop; if all three
                            // throw, the loop ends with listenPort holding the third random port.
                            while (retryCount < 3) {
                                retryCount++;
                                try {
                                    int randomPort = listenPort = new Random().nextInt(15000) + 5000;
                                    start();
                                    Log.i("PlayerAdapter", "startWithRandomPort finish randomPort = " + randomPort);
                                    break;
                                } catch (IOException ioException) {
                                    Log.e("PlayerAdapter", TextBuilder.createBuilder("checkAndStart random e = ")
                                            .append(ioException.getMessage()).toString());
                                }
                            }
                        }
                        // Cleared whether or not a port was bound, so a later checkAndStart can
                        // try again.
                        starting.set(false);
                    }
                });
                thread.start();
            }
        }
    }

    public interface ServerCallback {
    }
}
