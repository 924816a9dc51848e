/*
 * Runnable that wraps an event name and its JSON params in a JsonEvent. When run, it sends that
 * event through the shared MonitorHub.
 */
package app.monitor;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import event.JsonEvent;

public final class SendJsonEventTask implements Runnable {
    public final String eventName;
    public final JSONObject params;

    public SendJsonEventTask(String str, JSONObject jSONObject) {
        this.eventName = str;
        this.params = jSONObject;
    }

    @Override
    public final void run() {
        MonitorHub.getInstance().send(new JsonEvent(this.eventName, this.params));
    }
}
