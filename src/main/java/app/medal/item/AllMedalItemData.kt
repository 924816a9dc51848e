/*
 * Wraps one medal as a medal list row. Its item type is the medal list item layout id, which is
 * also exposed through the companion LAYOUT constant.
 */
package app.medal.item

import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.module.medal.data.MedalData

class AllMedalItemData(val medal: MedalData) : MedalItemData() {
    override val itemType: Int
        get() = LAYOUT

    override fun toString(): String {
        return "AllMedalItemData(medalId:${medal.medalId}, name:${medal.name})"
    }

    companion object {
        val LAYOUT: Int = R.layout.layout_medal_list_item
    }
}
