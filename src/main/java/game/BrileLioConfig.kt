/*
 * Gson maps this configuration from JSON keys matching each property: a version, a level limit, a
 * show flag, per-level entries and a multi-language banner.
 */
package game

import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null vars, so JSON that leaves a key out can still leave that field null
 * at runtime.
 */
data class BrileLioConfig(
    @SerializedName("version")
    var version: Long,
    @SerializedName("levelLimit")
    var levelLimit: Long,
    @SerializedName("show")
    var show: Boolean,
    @SerializedName("levelConfig")
    var levelConfig: List<BrileLioLevelConfig>,
    @SerializedName("bannerConfig")
    var bannerConfig: MultiLanguageString
)
