/*
 * Completes a Tasks API task from a begin-sign-in reply. TaskUtil.setResultOrApiException sets the
 * BeginSignInResult when the Status is successful, and otherwise it fails the task with an
 * ApiException built from the Status.
 */
package auth.identity.callbacks;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbk;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BeginSignInResultCallback extends zbk
{
    public final TaskCompletionSource taskSource;

    public BeginSignInResultCallback(TaskCompletionSource taskSource)
    {
        this.taskSource = taskSource;
    }

    @Override
    public final void zbb(Status status, BeginSignInResult result) throws RemoteException
    {
        TaskUtil.setResultOrApiException(status, result, this.taskSource);
    }
}
