package theme

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 自定义主题配置信息
 * @param levelConfigs 等级对应的更新配置
 * @param updateCostCoins 更新自定义主题分组需要的金币数
 */
data class CustomThemeConfig(
    @SerializedName("levelUpdateInfos")
    @GsonNullable val levelConfigs: List<CustomThemeLevelConfig>?,

    @SerializedName("updateCostCoins")
    @GsonNullable val updateCostCoins: Long?
)
