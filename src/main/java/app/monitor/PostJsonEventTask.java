/*
 * Runnable that wraps an event name and its JSON params in a NamedJsonEvent. When run, it sends
 * that event through the shared MonitorHub.
 */
package app.monitor;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import event.NamedJsonEvent;

public final class PostJsonEventTask implements Runnable {
    public final String eventName;
    public final JSONObject params;

    public PostJsonEventTask(String str, JSONObject jSONObject) {
        this.eventName = str;
        this.params = jSONObject;
    }

    @Override
    public final void run() {
        MonitorHub.getInstance().send(new NamedJsonEvent(this.eventName, this.params));
    }
}
