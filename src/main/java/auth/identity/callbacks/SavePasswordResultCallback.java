/*
 * Completes a Tasks API task from a save-password reply. TaskUtil.setResultOrApiException sets the
 * SavePasswordResult on a successful Status, and otherwise it fails the task with an ApiException
 * built from the Status.
 */
package auth.identity.callbacks;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbt;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SavePasswordResultCallback extends zbt
{
    public final TaskCompletionSource taskSource;

    public SavePasswordResultCallback(TaskCompletionSource tcs)
    {
        this.taskSource = tcs;
    }

    @Override
    public final void zbb(Status statusCode, SavePasswordResult sdkResult) throws RemoteException
    {
        TaskUtil.setResultOrApiException(statusCode, sdkResult, this.taskSource);
    }
}
