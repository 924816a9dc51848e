/*
 * Binds each birthday-bag level row: the holder is built once with a nested four-column grid of
 * gifts, and each bind refills that grid, sets the level title and styles a status label. The
 * nested adapter is created in onCreateViewHolder and read back from the RecyclerView in
 * onBindViewHolder, so binding relies on that setup having run first. Taps on the status label
 * report the row's level to the owner through receiveClick.
 */
package com.lanlatix.weparty.level.adapter

import resource.ResourceUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.weparty.level.databinding.ItemLevelBagListBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.data.LevelStatus
import app.level.LevelBirthdayBagItem
import app.ui.visibility.ViewVisibilityUtils

/**
 * receiveClick is given the bound item's level, not the adapter position.
 */
internal class LevelBagListItemViewBinder(
    private val receiveClick: (Int) -> Unit
) : ItemViewBinder<LevelBirthdayBagItem, BindingViewHolder<ItemLevelBagListBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelBagListBinding> {
        val holder = BindingViewHolder(
            ItemLevelBagListBinding.inflate(inflater, parent , false)
        )
        // One gift adapter per holder, mapping GiftItemData to LevelBagGiftBinder; it stays with
        // the holder and is reused each time the holder is recycled.
        val giftAdapter = MultiTypeAdapter().apply {
            register(GiftItemData::class.java, LevelBagGiftBinder())
        }
        with(holder.binding.rvGifts) {
            layoutManager =
                GridLayoutManager(holder.binding.root.context, 4)
            adapter = giftAdapter
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelBagListBinding>,
        item: LevelBirthdayBagItem
    ) {
        val rewardListBinding = holder.binding
        rewardListBinding.tvTitle.text =
            ResourceUtils.getString(R.string.level_gift_bag_title, item.level)
        // Safe cast: if the grid holds any other adapter type, the gift list is left unchanged
        // instead of throwing.
        val giftAdapter = rewardListBinding.rvGifts.adapter as? MultiTypeAdapter
        if (giftAdapter != null) {
            giftAdapter.items = item.giftList
            // A full refresh is used because the whole gift list is swapped for the newly bound
            // row's gifts.
            giftAdapter.notifyDataSetChanged()
        }
        with(rewardListBinding.layoutLevelStatus) {
            // Only NOT_REACHED shows the label, with the unlock icon, dimmed colour, background
            // and unlocked text; every other status hides it.
            if (item.status == LevelStatus.NOT_REACHED) {
                ViewVisibilityUtils.showView(this)
                this.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.level_package_unlock_ic),
                    null,
                    null,
                    null
                )
                this.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_99FFFFFF))
                this.background =
                    ResourceUtils.getDrawable(R.drawable.level_package_receive_bg)
                this.compoundDrawablePadding = ScreenUtil.dpToPx(4)
                this.text = ResourceUtils.getString(R.string.level_level_unlocked)
            } else {
                ViewVisibilityUtils.hideView(this)
            }
            // Set on every bind, even when the label is hidden, so a recycled holder reports the
            // level of the row currently bound rather than an earlier one.
            ViewUtils.setSafeClickListener(
                { receiveClick(item.level) },
                this
            )
        }
    }
}
