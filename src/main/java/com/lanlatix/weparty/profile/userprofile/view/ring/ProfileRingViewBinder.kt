/*
 * Renders the ring section of a profile as a card holding a nested four-column grid of rings.
 * onBindViewHolder wraps each ring in ProfileRingItemData and submits that list to the holder's
 * own adapter, which diffs it with PackageItemDiffCallback. Holder setup runs once, in init. It
 * registers RingItemViewBinder, which receives the fragment manager given to this binder, along
 * with the empty-section binder. It then installs a RingSpanSizeLookup built from the holder and
 * attaches the adapter, the grid and the spacing decoration.
 */
package com.lanlatix.weparty.profile.userprofile.view.ring

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutProfileRingBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import app.common.base.lazyNone
import profile.adapter.ProfileDiffItem
import profile.adapter.ProfileRingData
import profile.adapter.ProfileRingItemData
import profile.adapter.ProfileSectionEmptyData
import recycler.decoration.GridSpacingDecoration
import ui.diff.PackageItemDiffCallback
import app.ui.visibility.setBoldTypeface

/**
 * fragmentManager is only passed on to each RingItemViewBinder, which needs it for the effect
 * preview.
 */
class ProfileRingViewBinder(
    private val fragmentManager: FragmentManager
) : ItemViewBinder<ProfileRingData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = LayoutProfileRingBinding.inflate(inflater, parent, false)
        // The inner ViewHolder is returned, so the cast in onBindViewHolder holds.
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ProfileRingData
    ) {
        val viewHolder = holder as ViewHolder
        // Each bind replaces the whole ring list. The diff callback then updates only the cells
        // that changed.
        viewHolder.ringListAdapter.value.submitList(item.ringList.map {
            ProfileRingItemData(it)
        })
    }

    inner class ViewHolder(
        binding: LayoutProfileRingBinding
    ) : BindingViewHolder<LayoutProfileRingBinding>(binding) {

        /**
         * init reads .value at once, so the adapter already exists by the time the first bind
         * happens.
         */
        val ringListAdapter: Lazy<MultiTypeListAdapter<Any>> =
            lazyNone { MultiTypeListAdapter<Any>(PackageItemDiffCallback()) }

        init {
            binding.tvTitle.setBoldTypeface()
            ringListAdapter.value.register(ProfileRingItemData::class.java, RingItemViewBinder(fragmentManager))
            ringListAdapter.value.register(ProfileSectionEmptyData::class.java, ProfileEmptyBinder())
            val layoutManager = GridLayoutManager(binding.root.context, 4)
            // The lookup is given this holder, so it can inspect the same adapter that is attached
            // below.
            layoutManager.spanSizeLookup = RingSpanSizeLookup(this)
            binding.recyclerView.apply {
                // Nested scrolling is off, so scrolling is handled by the outer profile list.
                isNestedScrollingEnabled = false
                adapter = ringListAdapter.value
                this.layoutManager = layoutManager
                // spanCount must stay equal to the 4 columns passed to GridLayoutManager above.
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
