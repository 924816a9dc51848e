/*
 * Runnable that posts a type-0 MonitorEvent built from an event name, params and extra params. The
 * event goes to the shared MonitorHub when the task runs.
 */
package app.monitor;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import event.MonitorEvent;

public final class PostEventWithParamsTask implements Runnable {
    public final String eventName;
    public final JSONObject params;
    public final JSONObject extraParams;

    public PostEventWithParamsTask(String str, JSONObject jSONObject, JSONObject jSONObject2) {
        this.eventName = str;
        this.params = jSONObject;
        this.extraParams = jSONObject2;
    }

    @Override
    public final void run() {
        // The params go in the third constructor argument, and the fourth and fifth arguments are
        // null.
        MonitorHub.getInstance().send(new MonitorEvent(this.eventName, 0, this.params, null, null, this.extraParams));
    }
}
