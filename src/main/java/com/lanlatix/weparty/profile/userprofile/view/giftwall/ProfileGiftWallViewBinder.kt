/*
 * Renders a titled gift-wall section, with its gifts laid out in a nested four-column grid. On
 * each bind, every gift in the section is wrapped as its own item, or one empty-state placeholder
 * is used when there are no gifts, and the list is submitted to the holder's own adapter. The
 * holder registers a binder for each of those two item types. It also gives the grid a span lookup
 * that reads back this same adapter's current list, so each gift takes one column and the
 * placeholder spans the full row.
 */
package com.lanlatix.weparty.profile.userprofile.view.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import app.common.base.lazyNone
import databinding.LayoutProfileGiftWallBinding
import recycler.decoration.GridSpacingDecoration
import ui.diff.PackageItemDiffCallback
import profile.adapter.ProfileDiffItem
import profile.adapter.ProfileGiftWallData
import profile.adapter.ProfileGiftWallItemData
import profile.adapter.ProfileSectionEmptyData
import app.ui.visibility.setBoldTypeface

class ProfileGiftWallViewBinder : ItemViewBinder<ProfileGiftWallData, ProfileGiftWallViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutProfileGiftWallBinding.inflate(inflater, parent, false))
    }

    /**
     * A fresh list is built on every bind and handed to the diff callback. For example, three
     * gifts give three one-column items in one row, and zero gifts give a single placeholder.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ProfileGiftWallData) {
        mutableListOf<ProfileDiffItem>().apply {
            if (item.giftWallList.isEmpty()) {
                add(ProfileSectionEmptyData(ProfileEmptyType.GiftWall))
            } else {
                for (giftWallData in item.giftWallList) {
                    add(ProfileGiftWallItemData(giftWallData))
                }
            }
        }.also {
            holder.listAdapter.value.submitList(it)
        }
    }

    inner class ViewHolder(binding: LayoutProfileGiftWallBinding): BindingViewHolder<LayoutProfileGiftWallBinding>(binding) {

        /**
         * The adapter is created lazily but is forced in init, so it exists before the span lookup
         * or any bind reads it.
         */
        val listAdapter = lazyNone {
            MultiTypeListAdapter<Any>(PackageItemDiffCallback())
        }

        init {
            binding.tvTitle.setBoldTypeface()
            listAdapter.value.apply {
                register(ProfileGiftWallItemData::class.java, GiftWallItemViewBinder())
                register(ProfileSectionEmptyData::class.java, ProfileEmptyBinder())
            }
            val layoutManager = GridLayoutManager(binding.root.context, 4).apply {
                spanSizeLookup = GiftWallSpanSizeLookup(this@ViewHolder)
            }
            binding.rvGiftWall.apply {
                // With no item animator, submitted changes appear without animation, and nested
                // scrolling is turned off for this inner grid.
                itemAnimator = null
                isNestedScrollingEnabled = false
                adapter = listAdapter.value
                this.layoutManager = layoutManager
                // The decoration's span count repeats the grid's 4 columns, and
                // GiftWallSpanSizeLookup also returns a literal 4, so all three must change
                // together.
                addItemDecoration(
                    GridSpacingDecoration(
                        spanCount = 4,
                        spacing = ScreenUtil.dpToPx(11f),
                        totalWidth = ScreenUtil.dpToPx(8f),
                        includeEdge = false
                    )
                )
            }
        }
    }
}
