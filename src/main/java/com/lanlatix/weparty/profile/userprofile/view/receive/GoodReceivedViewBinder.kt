/*
 * Renders a received-goods section as a card that holds its own four-column grid. Each
 * GoodViewHolder owns a nested MultiTypeListAdapter. onBindViewHolder wraps every good in
 * ProfileReceiveGoodItemData and submits the result, and PackageItemDiffCallback diffs it against
 * the previous list. The holder's init registers the cell binders, installs a GoodSpanSizeLookup
 * that reads this same adapter, and wires up the inner RecyclerView. That setup therefore runs
 * once per holder, not on every bind.
 */
package com.lanlatix.weparty.profile.userprofile.view.receive

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.binding.ItemRecyclerSimpleBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import app.common.base.lazyNone
import profile.adapter.ProfileDiffItem
import profile.adapter.ProfileReceiveGoodData
import profile.adapter.ProfileReceiveGoodItemData
import profile.adapter.ProfileSectionEmptyData
import recycler.decoration.GridSpacingDecoration
import ui.diff.PackageItemDiffCallback
import app.ui.visibility.setBoldTypeface

internal class GoodReceivedViewBinder : ItemViewBinder<ProfileReceiveGoodData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemRecyclerSimpleBinding.inflate(inflater, parent, false)
        // Returning GoodViewHolder here is what makes the cast in onBindViewHolder valid.
        return GoodViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ProfileReceiveGoodData
    ) {
        val viewHolder = holder as GoodViewHolder
        // submitList replaces the whole inner list. An empty goodList gives an empty grid, because
        // nothing else is added here.
        viewHolder.listAdapter.value.submitList(item.goodList.map {
            ProfileReceiveGoodItemData(it)
        })
    }

    inner class GoodViewHolder(
        binding: ItemRecyclerSimpleBinding
    ) : BindingViewHolder<ItemRecyclerSimpleBinding>(binding) {

        /**
         * The init block reads .value right away, so the adapter is created as soon as the holder
         * is built.
         */
        val listAdapter: Lazy<MultiTypeListAdapter<Any>> =
            lazyNone { MultiTypeListAdapter<Any>(PackageItemDiffCallback()) }

        init {
            binding.tvTitle.setBoldTypeface()
            // Registration links each item class to the binder that draws it. Both registrations
            // must happen before the adapter is attached and fed a list.
            listAdapter.value.register(ProfileReceiveGoodItemData::class.java, GoodItemViewBinder())
            listAdapter.value.register(ProfileSectionEmptyData::class.java, ProfileEmptyBinder())
            val layoutManager = GridLayoutManager(binding.rootLayout.context, 4)
            // The lookup gets this holder so it can read the adapter's current list. Its full-row
            // width must equal the 4 columns passed to GridLayoutManager.
            layoutManager.spanSizeLookup = GoodSpanSizeLookup(this)
            binding.recyclerView.apply {
                // With nested scrolling off, the inner grid leaves scrolling to the outer profile
                // list.
                isNestedScrollingEnabled = false
                adapter = listAdapter.value
                this.layoutManager = layoutManager
                // spanCount here must match the 4 columns of the layout manager, or the spacing
                // will be computed for the wrong column positions.
                addItemDecoration(
                    GridSpacingDecoration(
                        spanCount = 4,
                        totalWidth = ScreenUtil.dpToPx(11f),
                        spacing = ScreenUtil.dpToPx(8f),
                        includeEdge = false
                    )
                )
            }
        }
    }
}
