/*
 * Holds three process-wide lists of monitoring endpoints, each given a single URL when the class
 * loads. Callers read them through the public static fields, and because the lists are mutable and
 * not wrapped, any code can add or remove entries.
 */
package app.monitor.config;

import java.util.ArrayList;

public final class MonitorUrls {
    public static final ArrayList cloudControlUrls;
    public static final ArrayList fileUploadUrls;
    public static final ArrayList logCollectUrls;

    static {
        // The local variable lets the first list be filled after all three fields are assigned.
        ArrayList arrayList = new ArrayList();
        cloudControlUrls = arrayList;
        fileUploadUrls = new ArrayList();
        logCollectUrls = new ArrayList();
        arrayList.add("https://apmplus.volces.com/monitor/collect/c/cloudcontrol/get");
        fileUploadUrls.add("https://apmplus.volces.com/monitor/collect/c/cloudcontrol/file");
        logCollectUrls.add("https://apmplus.volces.com/monitor/collect/c/logcollect");
    }
}
