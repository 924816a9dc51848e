package rocket

import androidx.annotation.DrawableRes
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel

/**
 * The room rocket entrance's art per rocket level: the small rocket icon, and the svga the entrance
 * loops once a level's progress is nearly full. Unknown levels use level 1's.
 */
object RocketExt {

    /** The entrance's looping effect (an asset) for [level]. */
    fun getAssetPath(level: Int): String =
        "room_rocket_entrance_level${RocketLevel.fromLevel(level).level}.svga"

    @DrawableRes
    fun getIconRes(level: Int): Int = when (RocketLevel.fromLevel(level)) {
        RocketLevel.LEVE1 -> R.drawable.game_rocket_small_level_1_ic
        RocketLevel.LEVE2 -> R.drawable.game_rocket_small_level_2_ic
        RocketLevel.LEVE3 -> R.drawable.game_rocket_small_level_3_ic
        RocketLevel.LEVE4 -> R.drawable.game_rocket_small_level_4_ic
    }
}
