/*
 * Describes one file the local server may serve: its path, the port and fileKey passed to the
 * stream that reads it, and a random token a request must carry to reach it; getLocalUrl turns the
 * token into a URL on the server's listening port.
 */
package com.tencent.tcmediax.tceffectplayer.assistor;

import appender.FieldAppender;

import android.text.TextUtils;

import com.tencent.tcmediax.tceffectplayer.debug.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantMarker;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;

import java.security.SecureRandom;

public class TCEPlayerAssistor implements AssistantMarker {
    public final String pathToken;
    public final String filePath;
    public final int port;
    public final String fileKey;
    public String localUrl;

    public TCEPlayerAssistor(String filePath, int port, String fileKey) {
        this.filePath = filePath;
        this.port = port;
        this.fileKey = fileKey;
        this.pathToken = newPathToken();
    }

    /**
     * Sixteen random bytes become a 32-character lowercase hex token; b & 0xff makes a negative
     * byte such as -1 print as ff.
     */
    private static String newPathToken() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Built once and cached. The URL names the port the local server is listening on.
     */
    public String getLocalUrl() {
        if (TextUtils.isEmpty(localUrl)) {
            StringBuilder url = TextBuilder.createBuilder("http://");
            // Needs AssistorRegistry.instance to be set, as AssistantManager does before creating
            // an assistor; the port is read only on the first call, so the cached URL keeps that
            // port.
            int listenPort = AssistorRegistry.instance.server.listenPort;
            FieldAppender.appendUrl(listenPort, "localhost", ":", "/tctep?", url);
            url.append("tcpath").append("=").append(pathToken);
            localUrl = url.toString();
        }
        DebugLogger.log(TextBuilder.createBuilder("getLocalUrlWithFilePath ")
                .append(filePath).append(" -> "), localUrl, "TCEffect.Assistor");
        return localUrl;
    }

    @Override
    public String toString() {
        // hashCode is not overridden here, so the hex value tells instances apart in the manager's
        // logs.
        StringBuilder builder = TextBuilder.createBuilder("TCEPlayerAssistor{")
                .append(Integer.toHexString(this.hashCode())).append("}");
        return builder.toString();
    }

}
