package app.installations;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * A {@link InstallationEntryCallback} that assigns a value to a {@link TaskCompletionSource} when
 * the entry is in a registered, unregistered, or error state.
 */
public final class InstallationIdListener implements InstallationEntryCallback {
    public final TaskCompletionSource<String> taskCompletionSource;

    public InstallationIdListener(TaskCompletionSource<String> taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final boolean onEntry(PersistedInstallationEntry persistedInstallationEntry) {
        // Only these three states complete the task. Any other state returns false, meaning the
        // entry was not handled. trySetResult ignores a second result instead of throwing.
        if (persistedInstallationEntry.isUnregistered() || persistedInstallationEntry.isRegistered() || persistedInstallationEntry.isErrored()) {
            taskCompletionSource.trySetResult(persistedInstallationEntry.getFirebaseInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public final boolean onError(Exception exception) {
        // Errors are never handled here, so the task is left unresolved by a failure.
        return false;
    }
}
