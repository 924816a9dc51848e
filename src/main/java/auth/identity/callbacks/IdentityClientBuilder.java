/*
 * Builds the client object for an Api registration. buildClient casts the untyped options to zbu
 * and passes them to a new zbaq, along with the context, looper, client settings and both
 * connection callbacks.
 */
package auth.identity.callbacks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zbu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbaq;

public final class IdentityClientBuilder extends Api.AbstractClientBuilder
{
    public IdentityClientBuilder()
    {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings csc, Object optionsObject, ConnectionCallbacks callbacks, OnConnectionFailedListener connCallbacks)
    {
        // Options of any other type make this cast throw ClassCastException before any client is
        // built.
        zbu options = (zbu)optionsObject;
        return new zbaq(context, looper, options, csc, callbacks, connCallbacks);
    }
}
