package intimacy

import androidx.annotation.ColorRes
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.couple.data.CoupleType
import common.relationName

/**
 * The colours of a relation's level badge (the showcase button on couple and friend cards):
 * one pair per level band, as the couple assets group levels (1-4, 5-6, 7-9, 10-12).
 */
object ColorResolver {

    private fun band(level: Int): Int = when {
        level <= 4 -> 0
        level <= 6 -> 1
        level <= 9 -> 2
        else -> 3
    }

    private val bgColors = intArrayOf(R.color.color_FFF8E2FF, R.color.color_FFF3D4FC, R.color.color_FFE9ADFF, R.color.color_FFFD53AD)
    private val textColors = intArrayOf(R.color.color_FFFD53AD, R.color.color_FFE46899, R.color.color_FF6B338C, R.color.color_FFF8E2FF)

    @ColorRes
    fun getBgColorRes(level: Int): Int = bgColors[band(level)]

    @ColorRes
    fun getTextColorRes(level: Int): Int = textColors[band(level)]

    /** The relation's display name ("Couple" / "Friend"), as the couple notices put it into their texts. */
    fun getCoupleTypeText(type: CoupleType): String = type.relationName()
}
