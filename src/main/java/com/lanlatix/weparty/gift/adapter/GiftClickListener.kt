/*
 * Click handler for a money item: tapping an unselected item passes its renew info to the binder's
 * dialog.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.View
import com.lanlatix.weparty.gift.data.GiftCustomizeMoneyItemData

class GiftClickListener(
    private val item: GiftCustomizeMoneyItemData,
    private val binder: PostponeMoneyItemViewBinder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tapping an item that is already selected does nothing.
        if (!item.isSelected) {
            binder.dialog.onMoneyInfoSelect(item.renewInfo)
        }
    }
}
