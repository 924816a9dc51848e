/*
 * Binds the custom gift header. Each bind reads the item's config and either hides the whole row
 * or shows it and fills two bars from the same config. The Normal bar gets myGiftInfo and the CP
 * bar gets cpGiftInfo.
 */
package app.gift.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding11.FragmentCustomizeGiftHeaderBinding
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.gift.data.CustomGiftType
import com.lanlatix.weparty.module.gift.header.GiftHeaderItem

class CustomGiftHeaderBinder : ItemViewBinder<GiftHeaderItem.CustomGiftItem, BindingViewHolder<FragmentCustomizeGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FragmentCustomizeGiftHeaderBinding> {
        val binding = FragmentCustomizeGiftHeaderBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FragmentCustomizeGiftHeaderBinding>,
        item: GiftHeaderItem.CustomGiftItem
    ) {
        val config = item.config
        // A null config collapses the root, and the early return leaves both bars untouched.
        if (config == null) {
            ViewVisibilityUtils.setVisibilityGone(holder.binding.root)
            return
        }
        // Holders are reused, so a row hidden for a null config must be made visible again here
        // before its bars are updated.
        ViewVisibilityUtils.setVisibilityVisible(holder.binding.root)
        holder.binding.run {
            // Both bars receive the whole config along with their own gift info, so each can read
            // shared settings beyond its single entry.
            customGiftBar.updateCustomGift(CustomGiftType.Normal, config.myGiftInfo, config)
            cpCustomGiftBar.updateCustomGift(CustomGiftType.CP, config.cpGiftInfo, config)
        }
    }
}
