/*
 * Builds the telemetry endpoint URLs once, at class initialization, by appending fixed paths to
 * baseUrl. The settings, batch and exception lists each hold one URL, and reportUrls is left
 * empty.
 */
package app.telemetry2;

import app.media.codec.PathUtil;

import java.util.ArrayList;

public final class UrlConfig {
    /**
     * Reads ApmPaths.scheme when this class initializes, so later changes to scheme do not reach
     * baseUrl.
     */
    public static final String baseUrl = ApmPaths.scheme.concat("apmplus.ap-southeast-1.volces.com");
    public static final ArrayList settingsUrls;
    public static final ArrayList batchUrls;
    public static final ArrayList reportUrls;
    public static final String exceptionUrl;
    public static final ArrayList exceptionUrls;

    static {
        ArrayList arrayList = new ArrayList();
        settingsUrls = arrayList;
        arrayList.add(baseUrl + "/settings/get");
        ArrayList arrayList2 = new ArrayList();
        batchUrls = arrayList2;
        arrayList2.add(baseUrl + "/monitor/collect/batch/");
        ArrayList arrayList3 = new ArrayList();
        reportUrls = arrayList3;
        exceptionUrl = PathUtil.join(baseUrl, "/monitor/collect/c/exception");
        ArrayList arrayList4 = new ArrayList();
        exceptionUrls = arrayList4;
        arrayList4.add(baseUrl + "/monitor/collect/c/exception");
        String str = baseUrl + "/monitor/collect/c/logcollect";
    }
}
