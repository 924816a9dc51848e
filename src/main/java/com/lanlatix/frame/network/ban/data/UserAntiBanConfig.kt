package com.lanlatix.frame.network.ban.data

import com.google.gson.annotations.SerializedName

/**
 * Specializes [AntiBanConfig] for per-user anti-ban settings,
 * containing a list of user IDs (uids) that should be affected.
 */
data class UserAntiBanConfig(@SerializedName("uids") val uids: List<Long>) : AntiBanConfig() {

    /**
     * The inherited fields are printed after the uids: replace, hosts, dns and the DoH values.
     */
    override fun toString(): String {
        return "UserAntiBanConfig(uids=$uids) ${super.toString()}"
    }
}
