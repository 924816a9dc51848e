/*
 * Keeps the last known charging flag, charge level and temperature, read from the sticky
 * battery-changed broadcast; call refresh() before reading the public fields.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import app.helper.HelperConfig;
import app.helper.ContextualHelperBase;

/**
 * Lazily polls the battery state, at most once every five seconds.
 */
public final class BatteryMonitor extends ContextualHelperBase {

    public BatteryManager batteryManager;
    public PowerManager powerManager;
    public boolean charging;
    public int level;
    public float temperature;
    public long lastUpdate;

    public final synchronized void refresh() {
        long now = SystemClock.elapsedRealtime();
        // A zero lastUpdate means no refresh has run yet; the stamp is set before the intent is
        // fetched, so a null intent also blocks retries for five seconds.
        if (lastUpdate != 0 && now - lastUpdate < 5000) {
            return;
        }
        lastUpdate = now;

        // Registering a null receiver only returns the current sticky intent and subscribes to
        // nothing.
        Intent batteryIntent = context.registerReceiver(
                null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return;
        }

        int status = batteryIntent.getIntExtra(
                BatteryManager.EXTRA_STATUS, -1);
        // A FULL status counts as charging only on API 23 or higher, when batteryManager is set
        // and reports charging.
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || (status == BatteryManager.BATTERY_STATUS_FULL
                && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && batteryManager != null
                && batteryManager.isCharging());

        level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

        // The extra is in tenths of a degree, so 315 becomes 31.5f.
        temperature = batteryIntent.getIntExtra(
                BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    public BatteryMonitor(Context context, HelperConfig config) {
        super(context, config);
    }
}
