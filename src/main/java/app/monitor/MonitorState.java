/*
 * Process-wide static state for the monitor, covering process identity, common report parameters,
 * headers, service hooks and timing values. Some values are filled on first use, such as the
 * process name, the init time and the main-process result. Reads of the common params or the
 * headers refresh the device and user ids from the provider, and callers receive the shared
 * objects themselves.
 */
package app.monitor;

import android.app.Application;
import android.text.TextUtils;

import com.ralnevan.insight.MonitorCrash;
import com.bytedance.apm.common.utility.SSSsS_2;
import com.bytedance.apm.net.DefaultHttpServiceImpl;
import com.bytedance.services.apm.api.IHttpService;
import com.facebook.imagepipeline.cache.sSSSs5sS;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfoProvider;

public final class MonitorState {
    public static String appId;
    public static Application application;
    public static String appName;
    public static JSONObject commonParams = new JSONObject();
    public static boolean crashEnabled;
    public static MonitorCrash crashMonitor;
    public static String extraInfo = "";
    public static DeviceInfoProvider deviceInfoProvider = new sSSSs5sS();
    public static HashMap headerParams = new HashMap();
    public static IHttpService httpService = new DefaultHttpServiceImpl();
    /**
     * The value -1 means the time is not yet recorded. The first call to getInitTimeMs replaces it
     * with the current time.
     */
    public static long initTimeMs = -1;
    public static volatile int initState = -1;
    public static boolean isActive = true;
    public static boolean isForeground = false;
    public static long launchTimeMs;
    public static long lastEventTime;
    public static boolean mainProcess;
    public static JSONObject mirrorParams = new JSONObject();
    public static String processName;
    public static boolean reportEnabled = true;
    public static boolean sdkEnabled;
    public static String sdkVersion;
    public static long startTimeMs;
    public static EventRecord pendingEvent;
    public static String channel;
    public static boolean initialized;

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /**
     * Writes the pair to commonParams and copies it into mirrorParams. Nothing is written when
     * commonParams is null, and a JSONException, such as one for a null key, is dropped.
     */
    public static void putCommonParam(String str, String str2) {
        JSONObject jSONObject = commonParams;
        if (jSONObject != null) {
            try {
                jSONObject.put(str, str2);
                JSONObject jSONObject2 = mirrorParams;
                if (jSONObject2 != null) {
                    jSONObject2.put(str, str2);
                }
            } catch (JSONException unused) {
            }
        }
    }

    public static boolean isMainProcess() {
        // Only a true result is kept as a shortcut, so a false result is worked out again on the
        // next call.
        boolean z = true;
        if (mainProcess) {
            return true;
        }
        String processName2 = getProcessName();
        // A process name containing ':' belongs to a secondary process.
        if (processName2 == null || !processName2.contains(":")) {
            // A name without ':' counts as main only if it equals the application's package name.
            // A null name or a missing application gives false.
            if (processName2 == null || application == null || !processName2.equals(application.getPackageName())) {
                z = false;
            }
            mainProcess = z;
        } else {
            mainProcess = false;
        }
        return mainProcess;
    }

    public static JSONObject getCommonParams() {
        JSONObject jSONObject = commonParams;
        if (jSONObject != null) {
            try {
                // The ids are read again from the provider on every call. An error leaves the
                // earlier values in place.
                jSONObject.put("user_id", deviceInfoProvider.getUserId());
                commonParams.put("device_id", deviceInfoProvider.getDid());
            } catch (Throwable unused) {
            }
        }
        return commonParams;
    }

    public static Map<String, String> getHeaders() {
        synchronized (MonitorState.class) {
            // The class lock is held while both ids are refreshed. The shared map itself is
            // returned, or null if the map is null.
            if (headerParams != null) {
                headerParams.put("device_id", deviceInfoProvider.getDid());
                headerParams.put("uid", deviceInfoProvider.getUserId());
                return headerParams;
            }
        }
        return null;
    }

    public static String getProcessName() {
        // A non-empty name is cached, while a null or empty result is resolved again on the next
        // call.
        if (TextUtils.isEmpty(processName)) {
            processName = SSSsS_2.sss55SSsS5();
        }
        return processName;
    }

    public static long getInitTimeMs() {
        if (initTimeMs == -1) {
            initTimeMs = System.currentTimeMillis();
        }
        return initTimeMs;
    }

    public static String getAppId() {
        // Returns an empty string when commonParams is null or has no non-empty "aid" value.
        return (commonParams == null || TextUtils.isEmpty(commonParams.optString("aid"))) ? "" : commonParams.optString("aid");
    }
}
