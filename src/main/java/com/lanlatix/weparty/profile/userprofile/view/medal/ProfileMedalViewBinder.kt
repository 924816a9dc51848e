/*
 * Renders a titled medal section as a nested grid of MAX_SPAN_COUNT columns. Each bind maps the
 * section's medals to per-medal items, or to one empty-state placeholder when there are none, and
 * submits that list to the holder's adapter for diffing. The holder registers a medal binder that
 * gets this class's fragment manager, and a binder for the placeholder. It also attaches a span
 * lookup that reads the same adapter's current list, so the placeholder spans the whole row and
 * each medal one column.
 */
package com.lanlatix.weparty.profile.userprofile.view.medal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import app.common.base.lazyNone
import databinding.LayoutProfileMedalBinding
import recycler.decoration.GridSpacingDecoration
import ui.diff.PackageItemDiffCallback
import profile.adapter.ProfileDiffItem
import profile.adapter.ProfileMedalData
import profile.adapter.ProfileMedalItemData
import profile.adapter.ProfileSectionEmptyData
import app.ui.visibility.setBoldTypeface

/**
 * The fragment manager is used only to construct the MedalViewBinder registered in each holder.
 */
class ProfileMedalViewBinder(val fragmentManager: FragmentManager) : ItemViewBinder<ProfileMedalData, ProfileMedalViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutProfileMedalBinding.inflate(inflater, parent, false))
    }

    /**
     * For example, five medals fill one row of four plus one cell of the next row, while an empty
     * list yields one full-width placeholder row.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ProfileMedalData) {
        mutableListOf<ProfileDiffItem>().apply {
            if (item.medals.isEmpty()) {
                add(ProfileSectionEmptyData(ProfileEmptyType.Medal))
            } else {
                addAll(item.medals.map { ProfileMedalItemData(it) })
            }
        }.also {
            holder.medalListAdapter.value.submitList(it)
        }
    }

    /**
     * The holder is an inner class so its init block can reach the outer fragmentManager.
     */
    inner class ViewHolder(binding: LayoutProfileMedalBinding) :
        BindingViewHolder<LayoutProfileMedalBinding>(binding) {

        /**
         * The adapter is lazy but is forced in init, before the span lookup or onBindViewHolder
         * can query its current list.
         */
        val medalListAdapter = lazyNone {
            MultiTypeListAdapter<Any>(PackageItemDiffCallback())
        }

        init {
            binding.tvTitle.setBoldTypeface()
            medalListAdapter.value.apply {
                register(ProfileMedalItemData::class.java, MedalViewBinder(fragmentManager))
                register(ProfileSectionEmptyData::class.java, ProfileEmptyBinder())
            }
            // MedalSpanSizeLookup gives the placeholder a literal 4, so the placeholder fills
            // exactly one row only while this constant stays 4.
            val layoutManager = GridLayoutManager(binding.root.context, MAX_SPAN_COUNT).apply {
                spanSizeLookup = MedalSpanSizeLookup(this@ViewHolder)
            }
            binding.rvMedal.apply {
                // Submitted list changes are not animated, and nested scrolling is turned off for
                // this inner grid.
                itemAnimator = null
                isNestedScrollingEnabled = false
                adapter = medalListAdapter.value
                this.layoutManager = layoutManager
                addItemDecoration(
                    GridSpacingDecoration(
                        spanCount = MAX_SPAN_COUNT,
                        spacing = ScreenUtil.dpToPx(11f),
                        totalWidth = ScreenUtil.dpToPx(8f),
                        includeEdge = false
                    )
                )
            }
        }
    }

    companion object {
        private const val MAX_SPAN_COUNT = 4
    }
}
