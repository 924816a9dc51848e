/*
 * Collects identity fields from MonitorState.deviceInfoProvider and a network access value into a
 * new JSONObject. On any failure it returns whatever was filled so far rather than throwing.
 */
package app.executor;

import app.monitor.MonitorState;

import com.bytedance.apm.common.utility.NetworkUtils;

import org.json.JSONObject;

public final class UserInfoCollector extends PurchaseOrder {
    public final JSONObject buildUserInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            // With no provider registered, an empty object is returned.
            if (MonitorState.deviceInfoProvider == null) {
                return jSONObject;
            }
            jSONObject.put("user_unique_id", MonitorState.deviceInfoProvider.getUserUniqueId());
            jSONObject.put("ab_sdk_version", MonitorState.deviceInfoProvider.getAbSdkVersion());
            jSONObject.put("ssid", MonitorState.deviceInfoProvider.getSsid());
            jSONObject.put("user_id", MonitorState.deviceInfoProvider.getUserId());
            jSONObject.put("device_id", MonitorState.deviceInfoProvider.getDid());
            try {
                // Failures in the NetworkUtils calls are swallowed separately, so only "access" is
                // left out while the identity fields stay.
                jSONObject.put("access", NetworkUtils.sss55SSsS5(NetworkUtils.S5sSss5Ss5(MonitorState.application)));
            } catch (Throwable unused) {
            }
            return jSONObject;
        } catch (Exception unused2) {
            return jSONObject;
        }
    }
}
