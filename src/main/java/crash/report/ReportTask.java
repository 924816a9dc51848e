/*
 * Runnable that branches on kind: 0 reports the payload as an error, and any other value wraps a
 * JSON payload in a page_load_trace record with a fresh session id, sends it to MonitorHub and
 * logs its JSON.
 */
package crash.report;

import app.holder.AppHolder;

import app.bindings.ViewBindings2;

import app.callback3.MonitorHub;

import org.json.JSONObject;

public final class ReportTask implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * The payload must match the kind, a Throwable for 0 and a JSONObject otherwise, or run()
     * fails on the cast.
     */
    public ReportTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ViewBinding.reportError(null, (Throwable) payload, "NPTH_ANR_MONITOR_ERROR", null, "EnsureNotReachHere");
                return;
            default:
                ViewBindings2 report = new ViewBindings2("page_load_trace", "", "", null, null, (JSONObject) payload);
                report.sessionId = AppHolder.getInstance().generateId();
                MonitorHub.getInstance().report(report);
                // Logging runs after the report is sent, so a null JSON or a failure while
                // serializing is ignored.
                try {
                    JSONObject json = report.toJson();
                    if (json != null) {
                        app.trace.AppHolder.logger.log(json.toString());
                        return;
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
        }
    }
}
