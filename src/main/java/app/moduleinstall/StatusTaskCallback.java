/*
 * The IStatusCallback binder form of the same bridge. onResult completes completionSource with a
 * null result on success or with an API exception on failure, for calls whose Task carries no
 * value.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource completionSource;

    public StatusTaskCallback(TaskCompletionSource source) {
        this.completionSource = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.trySetResultOrApiException(status, null, this.completionSource);
    }
}
