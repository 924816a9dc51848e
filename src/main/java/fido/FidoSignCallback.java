/*
 * Settles the held TaskCompletionSource from the zzb callback's status and PendingIntent, giving a
 * zzt-wrapped intent on success.
 */
package fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzt;
import com.google.android.gms.internal.fido.zzu;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A {@link zzu} that completes the task with the received {@link PendingIntent}.
 */
public final class FidoSignCallback extends zzu {

    public final TaskCompletionSource taskSource;

    public FidoSignCallback(TaskCompletionSource taskCompletionSource) {
        taskSource = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) throws RemoteException {
        // A non-successful status makes TaskUtil fail the task with an ApiException instead of
        // setting a result.
        TaskUtil.setResultOrApiException(status, new zzt(pendingIntent), taskSource);
    }
}
