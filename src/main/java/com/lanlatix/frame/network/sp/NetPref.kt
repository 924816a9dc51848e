/*
 * Singleton that keeps the replacement host and the anti-ban configuration as plain string
 * preferences in pref_backup_host.
 */
package com.lanlatix.frame.network.sp

import app.storage.prefs.TypeDelegationPrefs

internal object NetPref : TypeDelegationPrefs(BackupHostPrefsProvider, null) {

    /**
     * Both keys fall back to an empty string until written.
     */
    var replaceHost: String by PrefKey("key_replace_host", "")

    var netAntiBanConfig: String by PrefKey("key_net_anti_ban_config", "")
}
