package com.lanlatix.frame.network.ban.data

import com.google.gson.annotations.SerializedName

/**
 * Specializes [AntiBanConfig] with country-specific and user-specific configs.
 *
 * @property country A map from country code to country-specific anti-ban config.
 * @property user A list of per-user anti-ban configurations.
 */
data class NetAntiBanConfig(
    @SerializedName("country") val country: Map<String, AntiBanConfig> = emptyMap(),
    @SerializedName("user") val user: List<UserAntiBanConfig> = emptyList(),
) : AntiBanConfig() {

    /**
     * Each country and user entry prints in full through its own toString. The inherited base
     * fields follow after the country map and the user list.
     */
    override fun toString(): String {
        return "NetAntiBanConfig(country=$country, user=$user) ${super.toString()}"
    }
}
