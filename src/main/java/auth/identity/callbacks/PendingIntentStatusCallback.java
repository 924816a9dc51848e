/*
 * Completes a Tasks API task from a Status plus PendingIntent reply. On success the intent becomes
 * the task's result, and otherwise the task fails with an ApiException made from the Status.
 */
package auth.identity.callbacks;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentStatusCallback extends zbn
{
    public final TaskCompletionSource taskSource;

    public PendingIntentStatusCallback(TaskCompletionSource taskSource)
    {
        this.taskSource = taskSource;
    }

    @Override
    public final void zbb(Status status, PendingIntent pendingIntent)
    {
        TaskUtil.setResultOrApiException(status, pendingIntent, this.taskSource);
    }
}
