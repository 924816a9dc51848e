/*
 * Completes a Tasks API task from a binder reply that carries only a Status. On success the task
 * completes without a value, and otherwise it fails with an ApiException built from the Status.
 */
package auth.identity.callbacks;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusOnlyCallback extends IStatusCallback.Stub
{
    public final TaskCompletionSource taskSource;

    public StatusOnlyCallback(TaskCompletionSource taskSource)
    {
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) throws RemoteException
    {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }
}
