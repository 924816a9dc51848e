package leveltab

import com.lanlatix.weparty.level.R
import resource.ResourceUtils

/** The highest user level; the reward page groups levels by ten up to it. */
private const val MAX_LEVEL = 150

/**
 * Titles of the level reward page's group tabs, one per ten levels: index i covers levels
 * i*10 .. i*10+9 ("Lv.0-9", "Lv.10-19", ... "Lv.150"), matching the groups LevelViewModel makes
 * with level / 10.
 */
fun getLevelTabTitles(): List<String> = (0..MAX_LEVEL / 10).map { i ->
    val start = i * 10
    val end = minOf(start + 9, MAX_LEVEL)
    ResourceUtils.getString(R.string.level_level_num, if (start == end) "$start" else "$start-$end")
}
