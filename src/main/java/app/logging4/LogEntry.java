/*
 * Holds one request log record in public fields and builds a JSON object from them in toJson. An
 * empty logType, or any exception while building, yields null instead. isEnabled always returns
 * false and both labels are null.
 */
package app.logging4;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.logging.LogPayload;

public final class LogEntry implements LogPayload {

    public String logType;
    public String uri;
    public long duration;
    public long timestamp;
    public String ip;
    public int status;
    public String traceCode;
    public JSONObject extras;


    @Nullable
    @Override
    public JSONObject toJson() {
        String traceCode = this.traceCode;
        String ip = this.ip;
        String logType = this.logType;

        // A null or empty logType means there is no payload at all.
        if (TextUtils.isEmpty(logType)) return null;

        try {
            JSONObject data = new JSONObject();
            data.put("log_type", logType);
            // The same logType value is written under both log_type and service.
            data.put("service", logType);
            data.put("duration", duration);
            data.put("uri", Uri.parse(uri));

            // A timestamp of zero or below is left out of the object.
            if(this.timestamp > 0){
                data.put("timestamp", this.timestamp);
            }

            data.put("status", status);

            if (!TextUtils.isEmpty(ip)) {
                data.put("ip", ip);
            }

            // trace_code is always present, holding an empty string when no code is set.
            if (!TextUtils.isEmpty(traceCode)) {
                data.put("trace_code", traceCode);
            } else {
                data.put("trace_code", "");
            }

            return data;

        } catch (Exception ex) {

        }

        // Reached only when building threw.
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getSubTypeLabel() {
        return null;
    }

    @Override
    public String getTypeLabel() {
        return null;
    }
}
