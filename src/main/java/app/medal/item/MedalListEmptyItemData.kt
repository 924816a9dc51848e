/*
 * Placeholder row for an empty medal list, typed by the empty-list layout id.
 */
package app.medal.item

import com.lanlatix.weparty.medal.R

class MedalListEmptyItemData : MedalItemData() {
    override val itemType: Int
        get() = LAYOUT

    companion object {
        val LAYOUT: Int = R.layout.layout_medal_list_is_empty
    }
}
