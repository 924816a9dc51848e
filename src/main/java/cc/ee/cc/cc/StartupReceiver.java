/*
 * Reacts to any broadcast by submitting a StartupTask for the context to the Telemetry.Reporter
 * executor, which runs it off onReceive.
 */
package cc.ee.cc.cc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telemetry.Telemetry;

public class StartupReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Telemetry.Reporter.executor.submit(new StartupTask(context));
    }
}
