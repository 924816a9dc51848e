/*
 * Completes a Tasks API task with a PendingIntent reply. TaskUtil.setResultOrApiException sets the
 * intent as the result on a successful Status, and otherwise it fails the task with an
 * ApiException built from the Status.
 */
package auth.identity.callbacks;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbp;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentResultCallback extends zbp
{
    public final TaskCompletionSource taskSource;

    public PendingIntentResultCallback(TaskCompletionSource tcs)
    {
        this.taskSource = tcs;
    }

    @Override
    public final void zbb(Status statusCode, PendingIntent sdkResult) throws RemoteException
    {
        TaskUtil.setResultOrApiException(statusCode, sdkResult, this.taskSource);
    }
}
