/*
 * Builds one "temperature" monitor event from battery readings and the current scene, then reports
 * it through the tracker that created the task. Readings come from the battery monitor singleton
 * and heap utilities at the moment run executes, not when the task is built.
 */
package app.thermal;

import debug.DebugLogger;

import util.HeapUtils;
import battery.BatteryCollector;
import app.battery2.BatteryMonitor;
import event.MonitorEvent;

import org.json.JSONObject;

public final class BatteryTemperatureReportTask implements Runnable {
    public final TopActivityTracker tracker;
    public final String top_activity;

    public BatteryTemperatureReportTask(TopActivityTracker owner, String activity) {
        this.tracker = owner;
        this.top_activity = activity;
    }

    @Override
    public final void run() {
        BatteryCollector topActivityTracker = this.tracker;
        // Any Exception thrown while reading values, building the JSON or reporting is swallowed,
        // so a failed sample is simply skipped and nothing is logged.
        try {
            JSONObject metric = new JSONObject();
            BatteryMonitor batteryMonitor = BatteryMonitor.Holder.INSTANCE;
            metric.put("battery_temperature", batteryMonitor.temperature);
            metric.put("capacity_all", HeapUtils.getTotalCapacity());
            metric.put("capacity_pct", batteryMonitor.capacityPct);

            JSONObject extra = new JSONObject();
            extra.put("scene", this.top_activity);
            // Read from the tracker at run time, so it may differ from the state collect saw when
            // it scheduled this task.
            extra.put("is_front", !topActivityTracker.isBackground);

            topActivityTracker.reportEvent(new MonitorEvent("temperature", "", "", metric, extra, null));
            DebugLogger.log(new String[]{"temperature"});
        } catch (Exception unused) {
        }
    }
}
