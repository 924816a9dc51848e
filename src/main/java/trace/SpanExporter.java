/*
 * Drains recorded spans into a JSON array. Each entry of the shared map becomes an object holding
 * its names, start, end and thread, and is then removed from the map. The work runs over a copy
 * taken on entry, so spans added during an export stay for the next call.
 */
package trace;

import config.CommonConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpanExporter {
    public static final ConcurrentHashMap<String, CommonConfig> spans = new ConcurrentHashMap<>(4);

    public static void exportSpans(JSONArray array) {
        ConcurrentHashMap<String, CommonConfig> concurrentHashMap = spans;
        Map<String, CommonConfig> snapshot = new HashMap<>(spans);
        if (concurrentHashMap != null) {
            try {
                if (!concurrentHashMap.isEmpty()) {
                    for (Map.Entry<String, CommonConfig> entry : snapshot.entrySet()) {
                        String key = entry.getKey();
                        CommonConfig value = entry.getValue();
                        JSONObject spanJson = new JSONObject();
                        // "net#dns" gives module_name net and span_name dns, and "boot" gives only
                        // span_name boot. A key with two or more # yields neither name, but its
                        // start, end and thread are still exported.
                        String[] split = key.split("#");
                        if (split.length == 2) {
                            spanJson.put("module_name", split[0]);
                            spanJson.put("span_name", split[1]);
                        } else if (split.length == 1) {
                            spanJson.put("span_name", split[0]);
                        }
                        spanJson.put("start", value.start);
                        spanJson.put("end", value.end);
                        spanJson.put("thread", value.thread);
                        array.put(spanJson);
                    }
                }
            } catch (JSONException e) {
                // export stops at the first JSON error
            } catch (Throwable th) {
                removeExported(snapshot);
                throw th;
            }
        }
        // This also runs after a JSONException, so every copied span is removed even if only some
        // were written to the array.
        removeExported(snapshot);
    }

    private static void removeExported(Map<String, CommonConfig> exported) {
        for (Map.Entry<String, CommonConfig> entry : exported.entrySet()) {
            // The two-argument remove deletes a key only while it still maps to the copied value,
            // so a span replaced during the export is kept.
            spans.remove(entry.getKey(), entry.getValue());
        }
    }
}
