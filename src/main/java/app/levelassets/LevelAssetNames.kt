package app.levelassets

/**
 * Names of the level art for a level: its badge animation in the app's assets (one badge per ten
 * levels, see assets.LevelAssetNames) and the level-info background of its band (levels 0-9,
 * 10-60, 61-110, 111-140, 141-150, as the level_info_bg_lv_* drawables are cut).
 */
object LevelAssetNames {
    fun getLevelIcon(level: Int): String = assets.LevelAssetNames.getAssetName(level)

    fun getLevelBackground(level: Int): String = when {
        level < 10 -> "level_info_bg_lv_0_9"
        level <= 60 -> "level_info_bg_lv_11_60"
        level <= 110 -> "level_info_bg_lv_61_110"
        level <= 140 -> "level_info_bg_lv_111_140"
        else -> "level_info_bg_lv_141_150"
    }
}
