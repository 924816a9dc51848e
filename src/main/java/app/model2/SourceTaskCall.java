/*
 * A single stateless RemoteCall that passes the given task completion source to the client's zzB
 * method and does nothing else.
 */
package app.model2;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SourceTaskCall implements RemoteCall<zzdz, TaskCompletionSource<Boolean>> {

    /**
     * The class holds no state, so one shared instance is enough for every call.
     */
    public static final SourceTaskCall INSTANCE = new SourceTaskCall();

    @Override
    public void accept(zzdz client, TaskCompletionSource<Boolean> source) {
        client.zzB(source);

    }
}
