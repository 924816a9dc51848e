/*
 * Medal list row for a worn medal, typed by the equipped-medal layout id, with medalId and name
 * shown in toString.
 */
package app.medal.item

import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.module.medal.data.MedalData

/**
 * 已配戴的勳章
 */
class EquippedMedalItemData(val medal: MedalData) : MedalItemData() {
    override val itemType: Int
        get() = R.layout.layout_equipped_medal_item

    override fun toString(): String {
        return "EquippedMedalItemData(medalId:${medal.medalId}, name:${medal.name})"
    }
}
