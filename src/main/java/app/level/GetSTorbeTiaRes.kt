/*
 * Gson response carrying per-key configs, a count and an optional minimum-level config. Missing
 * fields keep their defaults: an empty map, zero and null.
 */
package app.level

import app.torbetia.STorbeTia
import app.torbetia.SvipPrivilegeMinLevelConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GetSTorbeTiaRes(
    @SerializedName("svipConfigMap")
    var svipConfigMap: Map<Int,STorbeTia> = mapOf(),

    @SerializedName("miniCustomEmojiNum")
    var miniCustomEmojiNum: Int = 0,

    @GsonNullable
    @SerializedName("privilegeMinLevel")
    var privilegeMinLevel: SvipPrivilegeMinLevelConfig? = null
)
