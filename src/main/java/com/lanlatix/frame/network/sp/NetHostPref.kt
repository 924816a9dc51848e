/*
 * Keeps one last-valid host string for each suffix, stored in the pref_backup_valid_host file.
 */
package com.lanlatix.frame.network.sp

import app.storage.prefs.TypeDelegationPrefs

internal class NetHostPref(suffix: String) : TypeDelegationPrefs(BackupValidHostPrefsProvider, null) {

    /**
     * The suffix is part of the key, so instances with different suffixes never share a value.
     */
    var lastValidHost: String by PrefKey("lastValidHost_$suffix", "")
}
