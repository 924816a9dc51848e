package effect

/**
 * Asset names of the room rocket's level effects, one animation per level (levels start at 1;
 * anything lower uses the first).
 */
object RankFormatter {
    fun getAssetPath(level: Int): String = "room_rocket_level_${level.coerceAtLeast(1)}.svga"
}
