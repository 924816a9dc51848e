/*
 * Wraps one record's raw bytes and prints them as compact JSON.
 */
package app.log;

import org.json.JSONObject;

public final class LogEntry {
    public byte[] payload;

    @Override
    public final String toString() {
        try {
            return new JSONObject(new String(this.payload)).toString();
        } catch (Exception e) {
            // Bytes that are not a JSON object, or a null payload, print as empty.
            return "";
        }
    }
}
