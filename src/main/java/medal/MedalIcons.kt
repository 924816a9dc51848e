/*
 * Maps a medal group and level to a drawable resource id drawn from three sets of nine icons. The
 * outer when picks the set by group, and the inner when picks the icon by level. A level outside 1
 * to 9 yields 0 instead of a resource.
 */
package medal

import com.lanlatix.weparty.R

object MedalIcons {

    // Groups other than 1 and 2 use the third icon set
    @JvmStatic
    fun getMedalIcon(group: Int, level: Int) = when (group) {
        // Example: group 1 with level 3 returns R.drawable.medal_level_1_3, and group 1 with level
        // 10 falls to else and returns 0.
        1 -> {
            when (level) {
                1 -> R.drawable.medal_level_1_1
                2 -> R.drawable.medal_level_1_2
                3 -> R.drawable.medal_level_1_3
                4 -> R.drawable.medal_level_1_4
                5 -> R.drawable.medal_level_1_5
                6 -> R.drawable.medal_level_1_6
                7 -> R.drawable.medal_level_1_7
                8 -> R.drawable.medal_level_1_8
                9 -> R.drawable.medal_level_1_9
                else -> 0
            }
        }

        2 -> {
            when (level) {
                1 -> R.drawable.medal_level_2_1
                2 -> R.drawable.medal_level_2_2
                3 -> R.drawable.medal_level_2_3
                4 -> R.drawable.medal_level_2_4
                5 -> R.drawable.medal_level_2_5
                6 -> R.drawable.medal_level_2_6
                7 -> R.drawable.medal_level_2_7
                8 -> R.drawable.medal_level_2_8
                9 -> R.drawable.medal_level_2_9
                else -> 0
            }
        }

        else -> {
            // Any group value, including 0, 3 or negatives, ends up here, so group 7 with level 2
            // returns R.drawable.medal_level_3_2.
            when (level) {
                1 -> R.drawable.medal_level_3_1
                2 -> R.drawable.medal_level_3_2
                3 -> R.drawable.medal_level_3_3
                4 -> R.drawable.medal_level_3_4
                5 -> R.drawable.medal_level_3_5
                6 -> R.drawable.medal_level_3_6
                7 -> R.drawable.medal_level_3_7
                8 -> R.drawable.medal_level_3_8
                9 -> R.drawable.medal_level_3_9
                else -> 0
            }
        }
    }
}
