/*
 * Flips an item's selection in place and redraws only that row, at the holder's current adapter
 * position, through the binder's adapter.
 */
package com.lanlatix.weparty.account.register.recommend

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder

internal class RecommendItemClickListener(
    val item: RecommendFollowItemData,
    val adapter: RecommendFollowItemBinder,
    val holder: BindingViewHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isSelected = !item.isSelected
        adapter.adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
