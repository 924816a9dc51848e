package assets

/**
 * Names of the level badge animations in the app's assets. One badge serves ten levels
 * (1-9, 10-19, ...), the way the level rewards step every ten levels.
 */
object LevelAssetNames {
    private const val DIR = "level"

    fun getAssetName(level: Int): String {
        val tier = level.coerceAtLeast(1) / 10
        return "$DIR/user_level_$tier.svga"
    }
}
