/*
 * Runnable that posts a type-0 MonitorEvent carrying params, extra params and category params. The
 * event goes to the shared MonitorHub when the task runs.
 */
package app.monitor;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import event.MonitorEvent;

public final class PostFullEventTask implements Runnable {
    public final JSONObject categoryParams;
    public final String eventName;
    public final JSONObject extraParams;
    public final JSONObject params;

    public PostFullEventTask(String str, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        this.eventName = str;
        this.params = jSONObject;
        this.extraParams = jSONObject2;
        this.categoryParams = jSONObject3;
    }

    @Override
    public final void run() {
        // The third constructor argument is null. The three JSON objects fill the fourth to sixth
        // slots in that order.
        MonitorHub.getInstance().send(new MonitorEvent(this.eventName, 0, null, this.params, this.extraParams, this.categoryParams));
    }
}
