/*
 * A Runnable whose behaviour is chosen by an integer action. With action 0, target is a
 * DialogClickListener: the task takes its pending entries under the shared lock and wraps them in
 * a JSON payload with a "data" array and a "header" object. It POSTs the payload gzip-compressed
 * to the listener's endpoint when settings are enabled, and a 500–600 status marks the listener
 * failed with a timestamp. Any other action treats target as a String key and fills in the common
 * "device_id" parameter when that is empty. All errors are swallowed.
 */
package app.logging3;

import app.startup2.SdkConfig;

import app.apm.ApmSdkHelper;

import app.monitor.MonitorState;

import app.uploadclient.HeapUtils;

import android.text.TextUtils;

import app.network.HttpStatusException;
import app.network.CompressType;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogTask implements Runnable {
    public final int action;
    public final Object target;

    public LogTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    LinkedList<LogEntry> toSend = new LinkedList<>();

                    // Copying, clearing and resetting pendingCount in one locked block keeps the
                    // list and the count consistent for other code that uses the same lock.
                    synchronized (DialogClickListener.lock) {
                        toSend.addAll(((DialogClickListener) target).pendingLogs);
                        ((DialogClickListener) target).pendingLogs.clear();
                        ((DialogClickListener) target).pendingCount = 0;
                    }

                    if (!toSend.isEmpty()) {
                        JSONObject payload = new JSONObject();
                        JSONArray logsArray = new JSONArray();

                        while (!toSend.isEmpty()) {
                            LogEntry entry = toSend.poll();
                            if (entry != null) {
                                // Each entry's text is parsed back into a JSONObject. One
                                // malformed entry throws into the outer catch, and the whole
                                // batch, already cleared from pendingLogs, is dropped.
                                logsArray.put(new JSONObject(entry.json));
                            }
                        }

                        payload.put("data", logsArray);

                        // The header is fetched once and cached on the listener, so later batches
                        // reuse it.
                        if (((DialogClickListener) target).header == null) {
                            ((DialogClickListener) target).header = MonitorState.getCommonParams();
                        }

                        payload.put("header", ((DialogClickListener) target).header);

                        DialogClickListener listener = (DialogClickListener) target;
                        String url = DialogClickListener.endpoint;
                        String body = payload.toString();

                        try {
                            if (SdkConfig.config.settings.enabled) {
                                HeapUtils.post(
                                    HeapUtils.buildRequest(url, MonitorState.getHeaders()),
                                    body.getBytes(),
                                    CompressType.GZIP
                                );
                            }
                        } catch (Throwable t) {
                            // Only an HttpStatusException carries a status; any other error maps
                            // to -1 and leaves the failure fields untouched. For example, 503 sets
                            // failed and lastFailureMs, but 404 does not.
                            int statusCode = t instanceof HttpStatusException ? ((HttpStatusException) t).statusCode : -1;
                            if (statusCode >= 500 && statusCode <= 600) {
                                listener.lastFailureMs = System.currentTimeMillis();
                                listener.failed = true;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // ignore
                }
                return;

            default:
                try {
                    // This runs only when common params exist and device_id is missing or empty,
                    // so an existing value is never overwritten.
                    if (MonitorState.getCommonParams() != null && TextUtils.isEmpty(MonitorState.getCommonParams().optString("device_id"))) {
                        MonitorState.putCommonParam("device_id", ApmSdkHelper.of((String) target).getDeviceId());
                    }
                } catch (Throwable e) {
                    // ignore
                }
        }
    }
}
