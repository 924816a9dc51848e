/*
 * Runnable that turns an ApmEvent and a params object into a MonitorEvent of type 0. When run, it
 * hands that event to the shared MonitorHub sender.
 */
package app.monitor;

import apm.config.ApmEvent;

import dispatch.EventSender;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import event.MonitorEvent;

public final class EventDispatchTask implements Runnable {
    public final ApmEvent request;
    public final JSONObject params;

    public EventDispatchTask(ApmEvent apmEvent, JSONObject jSONObject) {
        this.request = apmEvent;
        this.params = jSONObject;
    }

    @Override
    public final void run() {
        EventSender instance = MonitorHub.getInstance();
        ApmEvent apmEvent = this.request;
        String str = apmEvent.eventName;
        // The name and payload come from the request and the params come from this task. Both
        // extraParams and categoryParams are left null.
        MonitorEvent monitorEvent = new MonitorEvent();
        monitorEvent.eventName = str;
        monitorEvent.type = 0;
        monitorEvent.extraParams = null;
        monitorEvent.payload = apmEvent.payload;
        monitorEvent.categoryParams = null;
        monitorEvent.params = this.params;
        instance.send(monitorEvent);
    }
}
