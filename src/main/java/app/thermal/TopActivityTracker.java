/*
 * Samples the foreground activity name and queues a battery temperature report for it on the
 * telemetry reporter. Nothing is queued if collection is disabled, or if the app is in background
 * and background collection is not allowed.
 */
package app.thermal;

import android.text.TextUtils;

import com.bytedance.apm.core.ActivityLifeObserver;

import telemetry.Telemetry;

public final class TopActivityTracker extends ContentClickListener {
    @Override
    public final void collect() {
        String topActivityName;
        // Skip while in background unless background collection is allowed.
        if (!enabled || (this.isBackground && !this.allowBackground)) {
            return;
        }
        TopActivityTracker topActivityTracker = this;
        String topActivityClassName = ActivityLifeObserver.getInstance().getTopActivityClassName();
        // A null or empty class name is sent as the literal string "null", so the scene field is
        // never empty.
        if (TextUtils.isEmpty(topActivityClassName)) {
            topActivityName = "null";
        } else {
            topActivityName = topActivityClassName;
        }

        Telemetry.Reporter.INSTANCE.execute(new BatteryTemperatureReportTask(topActivityTracker, topActivityName));
    }
}
