/*
 * Implements a monitor log item for one fixed record: toJson builds the same nested JSON object on
 * each call, isValid accepts every instance, and getLogType returns the same string written under
 * log_type.
 */
package app.log;

import org.json.JSONObject;

import app.monitor.MonitorLogItem;

public final class ApmErrorLog implements MonitorLogItem {
    @Override
    public final JSONObject toJson() {
        try {
            JSONObject logObject = new JSONObject();
            logObject.put("log_type", "service_monitor");
            logObject.put("service", "apm_error");
            JSONObject category = new JSONObject();
            category.put("type", "large_data");
            logObject.put("category", category);
            return logObject;
        } catch (Exception e) {
            // If building the object throws, callers get null instead of a partial object.
            return null;
        }
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final String getLogType() {
        return "service_monitor";
    }
}
