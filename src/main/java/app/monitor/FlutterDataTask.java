/*
 * Runnable that forwards a JSON data object to the shared MonitorHub sender as a data event. It
 * then logs that object when the SDK flag is on.
 */
package app.monitor;

import logging.DebugLogger;

import org.json.JSONObject;

import app.callback3.MonitorHub;

import event.FlutterDataEvent;

public final class FlutterDataTask implements Runnable {
    public final JSONObject data;

    public FlutterDataTask(JSONObject jSONObject) {
        this.data = jSONObject;
    }

    @Override
    public final void run() {
        MonitorHub.getInstance().send(new FlutterDataEvent(this.data));
        if (MonitorState.sdkEnabled) {
            // Null data is still sent, and it is logged as an empty body.
            DebugLogger.log("Receive:FlutterData \n" + (this.data != null ? this.data.toString() : ""));
        }
    }
}
