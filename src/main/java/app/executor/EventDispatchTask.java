/*
 * Runnable that hands one JSONObject to every JsonCallback in HeapUtils.jsonCallbacks, in list
 * order.
 */
package app.executor;

import app.common.util.HeapUtils;
import app.json.callback.JsonCallback;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class EventDispatchTask implements Runnable {
    public final JSONObject json;

    public EventDispatchTask(JSONObject jSONObject) {
        this.json = jSONObject;
    }

    @Override
    public final void run() {
        CopyOnWriteArrayList<JsonCallback> callbacks = HeapUtils.jsonCallbacks;
        if (callbacks != null) {
            Iterator<JsonCallback> it = callbacks.iterator();
            while (it.hasNext()) {
                // The copy-on-write iterator walks a snapshot, so callbacks added or removed
                // during dispatch do not affect this run; an exception from one callback stops the
                // rest.
                it.next().onJsonReceived(this.json);
            }
        }
    }
}
