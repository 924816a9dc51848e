/*
 * Registers a receiver on the Application context as not exported, so broadcasts from other apps
 * do not reach it.
 */
package receiver;

import android.app.Application;
import android.content.IntentFilter;

import app.broadcast.AppBroadcastReceiver;

public final class ReceiverRegistrar {
    public static void registerReceiver(Application application, AppBroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // flag 4: the receiver is not exported
        application.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
