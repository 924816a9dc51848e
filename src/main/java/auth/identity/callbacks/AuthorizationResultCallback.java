/*
 * Completes a Tasks API task with the outcome of an authorization call. A successful Status sets
 * the AuthorizationResult as the result, and any other Status fails the task with the exception
 * ApiExceptionUtil builds from it.
 */
package auth.identity.callbacks;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.auth_api.zbh;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthorizationResultCallback extends zbh
{
    public final TaskCompletionSource taskSource;

    public AuthorizationResultCallback(TaskCompletionSource taskSource)
    {
        this.taskSource = taskSource;
    }

    @Override
    public final void zbb(Status statusCode, AuthorizationResult sdkResult) throws RemoteException
    {
        if (statusCode.isSuccess())
        {
            this.taskSource.setResult(sdkResult);
        }
        else
        {
            // On failure the result argument is ignored, so a null sdkResult is harmless here.
            this.taskSource.setException(ApiExceptionUtil.fromStatus(statusCode));
        }
    }
}
