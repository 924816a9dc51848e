/*
 * Placeholder medal row typed by the none-equipped layout resource id.
 */
package app.medal.item

import com.lanlatix.weparty.medal.R

/**
 * 沒有配戴勳章
 */
class NoneEquippedMedalItemData : MedalItemData() {
    override val itemType: Int
        get() = R.layout.layout_none_equipped_medal_item
}
