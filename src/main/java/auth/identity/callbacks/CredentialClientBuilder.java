/*
 * Builds the client object for an Api registration. buildClient casts the untyped options to zbc
 * and passes them to a new zbf, along with the context, looper, client settings and both
 * connection callbacks.
 */
package auth.identity.callbacks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zbc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbf;

public final class CredentialClientBuilder extends Api.AbstractClientBuilder
{
    public CredentialClientBuilder()
    {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings csc, Object optionsObject, ConnectionCallbacks callbacks, OnConnectionFailedListener connCallbacks)
    {
        // Options of any other type make this cast throw ClassCastException before any client is
        // built.
        zbc options = (zbc)optionsObject;
        return new zbf(context, looper, options, csc, callbacks, connCallbacks);
    }
}
