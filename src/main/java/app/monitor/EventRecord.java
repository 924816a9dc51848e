/*
 * Plain mutable holder for the fields that describe one event. It has no behavior, so callers set
 * and read the fields directly.
 */
package app.monitor;

import java.util.HashMap;

import org.json.JSONObject;

public final class EventRecord {
    public String category;
    public JSONObject jsonData;
    public HashMap metrics;
    public String name;
    public int priority;
    public int sampleRate;
    public String source;
    public String tag;
    public int durationMs;
}
