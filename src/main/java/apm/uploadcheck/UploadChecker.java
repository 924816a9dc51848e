/*
 * Runnable that polls check URLs in order and, when the first answering one reports should_upload
 * true, has HeapSaver shrink its heap dump; all exceptions are swallowed.
 */
package apm.uploadcheck;

import app.monitor.MonitorState;

import com.bytedance.services.apm.api.HttpResponse;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import applog.AppLog;
import cc.dd.hh.gg.HeapSaver;

public final class UploadChecker implements Runnable {
    @Override
    public final void run() {
        try {
            List<String> list = ShrinkCallback.checkUrls;
            if (list == null || list.size() <= 0) {
                return;
            }
            Iterator<String> it = ShrinkCallback.checkUrls.iterator();
            while (it.hasNext()) {
                // Each URL is a format template filled with the common params' aid, or 0 when that
                // key is absent.
                String url = String.format(it.next(), Integer.valueOf(MonitorState.getCommonParams().optInt("aid", 0)));
                HttpResponse response = MonitorState.httpService.doGet(url, null);
                // The first url that answers decides; the rest are not asked.
                if (response != null) {
                    String str = new String(response.getResponseBytes());
                    // A missing key reads as false; a body that isn't JSON throws, and the catch
                    // ends the check.
                    boolean shouldUpload = new JSONObject(str).optBoolean("should_upload");
                    AppLog.i("uploadCheck with api: shouldUpload " + shouldUpload);
                    if (shouldUpload) {
                        HeapSaver.getInstance().shrinkHeapDump();
                    }
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
