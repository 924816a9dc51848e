/*
 * Turns a raw service binding into a ServiceSession for subclasses. onServiceConnected converts
 * the IBinder to the service interface: it uses the local object when the binder has one of that
 * type, and wraps the binder in a proxy otherwise. It then passes the session to
 * onSessionConnected. A null binder produces a session whose service is null.
 */
package tabs.service;

import tabs.ipc.ToStringFormatter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public abstract void onSessionConnected(ComponentName componentName, ServiceSession serviceSession);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int sdkInt = ToStringFormatter.CreationExtras.sdkInt;
        ToStringFormatter asInterface;
        if (iBinder == null) {
            asInterface = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // The instanceof test sends a local object registered under this descriptor but of
            // another type to the proxy path instead of a failing cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ToStringFormatter)) {
                // Remote binder: wrap it in a proxy
                ToStringFormatter.CreationExtras.Callback proxy = new ToStringFormatter.CreationExtras.Callback();
                proxy.binder = iBinder;
                asInterface = proxy;
            } else {
                asInterface = (ToStringFormatter) queryLocalInterface;
            }
        }
        onSessionConnected(componentName, new ServiceSession(asInterface, componentName));
    }
}
