/*
 * Presents a stored remote IBinder as the callback interface, returning it unchanged from
 * asBinder.
 */
package unusedapprestrictions;

import android.os.IBinder;

public final class BackportProxy implements IUnusedAppRestrictionsBackportCallback {
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
