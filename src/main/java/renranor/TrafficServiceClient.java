/*
 * Binds to TrafficTransportService on the first start call and forwards log text and per-key
 * traffic switches over the bound interface. The ServiceConnection stores the interface in
 * transport on connect and clears it on disconnect. log and setTrafficEnabled read that field once
 * and do nothing while it is null, so calls made before the bind completes are dropped. Config
 * updates never reach the service; they only trigger a refresh when the update is enabled.
 */
package renranor;

import collector.ViewBindings2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.AppHolder;
import com.bytedance.apm6.traffic.TrafficTransportService;

import logging.FreeGiftFeedbackBinding;

import settings.IntSource;

import trafficconfig.Feature;
import trafficconfig.UpdateConfig;

import app.traffic.TrafficTransportInterface;

public final class TrafficServiceClient implements TrafficClientListener {

    /**
     * Null before the first connection and again after a disconnect.
     */
    public TrafficTransportInterface transport;

    /**
     * Nothing here sets this back to false, so later start calls return early even after the
     * service disconnects.
     */
    public boolean bound = false;

    public final ServiceConnection connection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface gives a local object for an in-process binder and a proxy otherwise.
            transport = TrafficTransportInterface.Stub.asInterface(service);
            if (AppHolder.debug) {
                FreeGiftFeedbackBinding.log("APM-Traffic-Detail", "onServiceConnected :" + (transport != null));
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            transport = null;
        }
    };

    @Override
    public final void updateConfig(UpdateConfig update) {
        if (AppHolder.debug) {
            FreeGiftFeedbackBinding.log("APM-Traffic-Detail", "SubCollector updateConfig: " + update.enabled);
        }
        if (update.enabled) {
            ViewBindings2.CpShowcaseViewHolder.client.client.refresh();
        }
    }

    @Override
    public final void log(String log) {
        // Copied to a local so a disconnect between the null check and the call cannot null the
        // field under it.
        TrafficTransportInterface transport = this.transport;
        if (transport != null) {
            try {
                transport.stopTraffic(log);
            } catch (RemoteException ignored) {
                // ignore
            }
        }
    }

    @Override
    public final void start(boolean isMainProcess, boolean foreground) {
        if (bound) {
            return;
        }
        // Set before binding so a repeated start cannot issue a second bindService.
        bound = true;
        IntSource.register(Feature.class);
        // BIND_AUTO_CREATE creates the service if needed, and the connection callback arrives
        // later, so transport is still null when this returns.
        AppHolder.context.bindService(new Intent(AppHolder.context, TrafficTransportService.class), this.connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void setTrafficEnabled(String key, boolean enabled) {
        TrafficTransportInterface transport = this.transport;
        if (transport != null) {
            try {
                transport.setTrafficEnabled(key, enabled);
            } catch (RemoteException ignored) {
                // ignore
            }
        }
    }
}
