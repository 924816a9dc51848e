/*
 * Wraps a caller-supplied JSON payload with a service name. toJson stamps the service into that
 * payload and returns the same object, and isEnabled asks a global switch provider whether the
 * service's logging is on. Both labels are the fixed value common_log.
 */
package app.logging4;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.LogPayload;
import app.switches.ActivityUtils;

public final class ServiceLogRecord implements LogPayload {
    public final JSONObject payload;
    public final String service;


    public ServiceLogRecord(String service, JSONObject payload) {
        this.service = service;
        this.payload = payload;
    }


    @Nullable
    @Override
    public JSONObject toJson() {
        if (payload != null) {
            try {
                // Writes into the caller's object, so repeated calls overwrite the same key; a
                // JSONException is swallowed and the payload is returned anyway.
                payload.put("service", service);
            } catch (JSONException e) {

            }
            return payload;
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return ActivityUtils.switchProvider.getLogTypeSwitch(service);
    }

    @Override
    public String getSubTypeLabel() {
        return "common_log";
    }

    @Override
    public String getTypeLabel() {
        return "common_log";
    }
}
