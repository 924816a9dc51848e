/*
 * A Runnable that turns one network request's details into a LogEntry of type "network" and
 * reports it through AnalyticsHub's holder instance. It then writes the entry's JSON form, with
 * the extras merged in by HeapUtils, as a string to NetworkLogger's buffer.
 */
package analytics.events2;

import org.json.JSONObject;

import app.callback3.AnalyticsHub;

import app.logging4.LogEntry;

import heaputil.HeapUtils;

import netlog.NetworkLogger;

public final class NetworkEventTask implements Runnable {
    public final long startTime;

    public final String ip;

    public final long ms;
    public final JSONObject params;
    public final int status;
    public final String uri;

    /**
     * The arguments do not map by name: startTime later fills the entry's duration, and
     * creationTime, kept in ms, fills its timestamp.
     */
    public NetworkEventTask(long startTime, long creationTime, String uri, String ip, int status, JSONObject params) {
        this.startTime = startTime;
        this.ms = creationTime;
        this.uri = uri;
        this.ip = ip;
        this.status = status;
        this.params = params;
    }

    @Override
    public final void run() {
        LogEntry entry = new LogEntry();
        entry.logType = "network";
        entry.duration = this.startTime;
        entry.timestamp = this.ms;
        entry.uri = this.uri;
        entry.ip = this.ip;
        entry.traceCode = "";
        entry.status = this.status;
        entry.extras = this.params;
        int i = AnalyticsHub.flag;
        // The report call runs outside the try block, so an exception here propagates and the
        // buffer write below never happens.
        AnalyticsHub.Holder.INSTANCE.report(entry);
        // Any Throwable from JSON conversion or the buffer write is swallowed, so the report
        // already made stands and run returns normally.
        try {
            JSONObject json = entry.toJson();
            // A null JSON form skips the buffer write without an error.
            if (json != null) {
                HeapUtils.attachExtras(json, entry.extras);
                NetworkLogger.buffer.write(json.toString());
            }
        } catch (Throwable th) {
        }
    }
}
