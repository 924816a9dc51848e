/*
 * Keeps one shared battery monitor, built in a nested holder's static initializer that links a
 * BatteryChangedReceiver back to the monitor and creates a filter for battery-changed broadcasts.
 * registerReceiver then attaches that receiver to the application context at most once.
 */
package app.battery2;

import app.monitor.CloseableImage;

import android.content.Intent;
import android.content.IntentFilter;

import app.core.battery.receiver.BatteryChangedReceiver;

/**
 * 电池监听器。
 */
public final class BatteryMonitor {

    public IntentFilter batteryFilter;
    public boolean registered;

    public float levelRatio;
    public float scaleRatio;
    public int batteryStatus;


    /**
     * The JVM runs this static block once, on first access to INSTANCE, so construction is lazy
     * and thread-safe without explicit locking.
     */
    public static final class InstanceHolder {
        public static final BatteryMonitor INSTANCE;

        static {
            BatteryMonitor m = new BatteryMonitor();
            m.receiver = new BatteryChangedReceiver(m);
            m.batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            INSTANCE = m;
        }
    }


    public BatteryChangedReceiver receiver;

    public final synchronized void registerReceiver() {
        if (!registered) {
            try {
                // The flag is set before the call, so a registration that throws is swallowed and
                // is not attempted again.
                registered = true;
                CloseableImage.application.registerReceiver(receiver, batteryFilter);
            } catch (Exception e) {
            }
        }
    }
}
