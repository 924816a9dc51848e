/*
 * Forwards each received event, only in the main process, to the telemetry reporter, wrapped as an
 * EventDispatchTask for callback delivery.
 */
package app.executor;

import app.event.EventCallback;
import app.monitor.MonitorState;
import app.telemetry.Telemetry;

import org.json.JSONObject;

public final class EventSender implements EventCallback {
    @Override
    public final void onEvent(JSONObject jSONObject) {
        if (!MonitorState.isMainProcess()) {
            return;
        }
        Telemetry.Reporter.instance.report(new EventDispatchTask(jSONObject));
    }
}
