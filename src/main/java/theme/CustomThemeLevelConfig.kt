package theme

import com.google.gson.annotations.SerializedName

/**
 * 自定义主题分组等级配置信息
 * @param level 当前等级
 * @param updateNum 当前等级可更新自定义分组数量
 */
data class CustomThemeLevelConfig(
    @SerializedName("level") val level: Int,
    @SerializedName("updateNum") val updateNum: Int,
)
