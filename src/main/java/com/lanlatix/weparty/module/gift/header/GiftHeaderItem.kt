/*
 * Defines the kinds of rows a gift header list can show, as a sealed set of diffable items.
 */
package com.lanlatix.weparty.module.gift.header

import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import app.diff.DiffItem

sealed class GiftHeaderItem : DiffItem {

    /**
     * Always false, so no old and new pair is ever reported as the same item.
     */
    final override fun areItemsTheSame(newItem: Any): Boolean = false

    /**
     * None of the subclasses define equals, so this compares references, not field values.
     */
    final override fun areContentsTheSame(newItem: Any): Boolean = this == newItem

    class EmptyItem : GiftHeaderItem()

    class CountItem(
        val count: Int
    ) : GiftHeaderItem()

    class LevelTimeItem(
        val level: Int?,
        val startMillis: Long,
        val endMillis: Long
    ) : GiftHeaderItem()

    class CustomGiftItem(
        val config: CustomGiftConfig? = null
    ) : GiftHeaderItem()

    class CannotReceiveUsersItem(
        val cannotReceiveUidList: ArrayList<Long>,
        val cannotReceiveAvatarList: ArrayList<String?>
    ) : GiftHeaderItem()

    class CannotReceiveIntimacyItem : GiftHeaderItem()

    class PlaceholderItem : GiftHeaderItem()
}
