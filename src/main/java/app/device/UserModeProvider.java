/*
 * When AppLogger debug logging is on, logs a fixed "new user mode = false" message after reading
 * the shared ApiPayload.userModes map. It adds no keys to the JSON.
 */
package app.device;

import android.annotation.SuppressLint;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.apm.sysinfo.AppLogger;

public final class UserModeProvider extends HeaderProvider {
    public UserModeProvider(boolean z, boolean z2) {
        super(z, z2);
    }

    @SuppressLint({"MissingPermission"})
    @Override // app.device.HeaderProvider
    public final void fillDeviceInfo(JSONObject jSONObject) {
        // Any Throwable is swallowed, so this provider never stops other header providers.
        try {
            ConcurrentHashMap<AppConfig, ApiPayload> userModes = ApiPayload.userModes;
            if (AppLogger.debug) {
                AppLogger.logDebug("new user mode = false", null);
            }
        } catch (Throwable unused) {
        }
    }
}
