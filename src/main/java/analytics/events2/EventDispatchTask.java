/*
 * A Runnable that, when run, copies the tag, source and JSON data fixed at construction into a new
 * EventPayload and passes it to the sender from MonitorHub.getInstance(). Each run sends the same
 * three values with extra set to null.
 */
package analytics.events2;

import monitor.EventSender;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import app.logging4.EventPayload;

public final class EventDispatchTask implements Runnable {
    public final JSONObject data;
    public final String source;
    public final String tag;

    public EventDispatchTask(String tag, String source, JSONObject data) {
        this.tag = tag;
        this.source = source;
        this.data = data;
    }

    @Override
    public final void run() {
        EventSender sender = MonitorHub.getInstance();
        EventPayload payload = new EventPayload();
        payload.tag = this.tag;
        payload.source = this.source;
        payload.data = this.data;
        payload.extra = null;
        sender.send(payload);
    }
}
