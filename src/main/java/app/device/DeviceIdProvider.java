/*
 * Adds a "cdid" entry to the device-info JSON it is given. It keeps the app config passed to its
 * constructor for later use.
 */
package app.device;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

public final class DeviceIdProvider extends HeaderProvider {
    public final AppConfig config;

    public DeviceIdProvider(AppConfig appConfig) {
        super(true, false);
        this.config = appConfig;
    }

    @Override // app.device.HeaderProvider
    public final void fillDeviceInfo(JSONObject jSONObject) {
        String str;
        // Catching Throwable means a failed put leaves "cdid" out instead of stopping the rest of
        // header filling.
        try {
            SharedPreferences preferences = this.config.preferences;
            if (TextUtils.isEmpty(null)) {
                str = "";
            } else {
                str = null;
            }
            jSONObject.put("cdid", str);
        } catch (Throwable unused) {
        }
    }
}
