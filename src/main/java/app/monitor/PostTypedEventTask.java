/*
 * Runnable that posts a MonitorEvent with a caller-chosen type, params and extra params to the
 * shared MonitorHub. It builds the same event as PostEventWithParamsTask, except that the type is
 * not fixed at 0.
 */
package app.monitor;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import event.MonitorEvent;

public final class PostTypedEventTask implements Runnable {
    public final String eventName;
    public final JSONObject extraParams;
    public final JSONObject params;
    public final int type;

    public PostTypedEventTask(String str, int i, JSONObject jSONObject, JSONObject jSONObject2) {
        this.eventName = str;
        this.type = i;
        this.params = jSONObject;
        this.extraParams = jSONObject2;
    }

    @Override
    public final void run() {
        MonitorHub.getInstance().send(new MonitorEvent(this.eventName, this.type, this.params, null, null, this.extraParams));
    }
}
