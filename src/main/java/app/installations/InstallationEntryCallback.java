package app.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/** Listener for when there is an update to the {@link PersistedInstallationEntry}. */
public interface InstallationEntryCallback {
    /** Returns {@code true} once the entry has been handled. */
    boolean onEntry(PersistedInstallationEntry entry);

    /**
     * Counterpart of onEntry for failures, with the same boolean return.
     */
    boolean onError(Exception exception);
}
