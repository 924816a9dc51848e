/*
 * Mutable record of one event: its name, JSON payload and upload status.
 */
package apm.config;

import org.json.JSONObject;

public final class ApmEvent {
    public JSONObject payload;
    public boolean uploaded;
    public String eventName;
}
