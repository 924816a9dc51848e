/*
 * Binds the profile's car section. Each section holder owns a nested 4-column grid with its own
 * list adapter. That adapter renders car cells through CarItemViewBinder and the empty placeholder
 * through ProfileEmptyBinder. On bind, the section's car list is turned into item data and
 * submitted to the adapter. Tapping the section opens the backpack, and use clicks reach the
 * ProfileFragment.
 */
package com.lanlatix.weparty.profile.userprofile.view.car

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backpack.data.UserGoodInfo
import app.profile.binding.LayoutProfileCarBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.profile.ProfileFragment
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import app.common.base.lazyNone
import profile.adapter.ProfileCarData
import profile.adapter.ProfileCarItemData
import profile.adapter.ProfileItemData
import profile.adapter.ProfileSectionEmptyData
import recycler.decoration.GridSpacingDecoration
import ui.callback.UseButtonListener
import ui.diff.PackageItemDiffCallback
import app.ui.visibility.setBoldTypeface

class ProfileCarViewBinder(
    val userGoodItemListener: ProfileFragment,
    val fragmentManager: FragmentManager?,
) : ItemViewBinder<ProfileCarData, ProfileCarViewBinder.ViewHolder>(), UseButtonListener {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = LayoutProfileCarBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Passes the click straight to the fragment. Car cells do not use this path, because
     * CarItemViewBinder is given the fragment itself.
     */
    override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        userGoodItemListener.onUseBtnClick(userGoodInfo)
    }

    /**
     * Declared inner so it can pass the outer binder's fragment and fragment manager to the nested
     * CarItemViewBinder.
     */
    inner class ViewHolder(binding: LayoutProfileCarBinding) : BindingViewHolder<LayoutProfileCarBinding>(
        binding
    ) {
        /**
         * Read through value. The init block reads it immediately, so the adapter exists as soon
         * as the holder is built.
         */
        val carListAdapter = lazyNone { MultiTypeListAdapter<Any>(PackageItemDiffCallback()) }

        init {
            binding.tvTitle.setBoldTypeface()
            // Registration happens once per holder, before onBindViewHolder submits any list.
            carListAdapter.value.register(ProfileCarItemData::class.java, CarItemViewBinder(userGoodItemListener, fragmentManager))
            carListAdapter.value.register(ProfileSectionEmptyData::class.java, ProfileEmptyBinder())

            binding.rvCar.apply {
                // Without an item animator and with nested scrolling off, the inner grid changes
                // without animation and leaves scrolling to the enclosing list.
                itemAnimator = null
                isNestedScrollingEnabled = false
                adapter = carListAdapter.value
                // The span count of 4 here must stay in step with spanCount in the decoration
                // below and with the full-row span of 4 in CarSpanSizeLookup.
                layoutManager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false).apply {
                    spanSizeLookup = CarSpanSizeLookup(this@ViewHolder)
                }
                addItemDecoration(
                    GridSpacingDecoration(
                        spanCount = 4,
                        totalWidth = 11f.dpToPx(),
                        spacing = 8f.dpToPx(),
                        includeEdge = false
                    )
                )
            }
            // A tap anywhere on the section opens the backpack, except on a car's use layout,
            // which has its own listener.
            binding.root.setOnClickListener(CarBackpackClickListener())
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileCarData) {
        val list = mutableListOf<Any>()
        // A null list and an empty list both become a single placeholder that spans all 4 columns.
        // For example, a carList of 3 cars gives 3 ProfileCarItemData entries, one column each,
        // all on one row.
        if (item.carList.isNullOrEmpty()) {
            list += ProfileSectionEmptyData(ProfileEmptyType.Car)
        } else {
            item.carList?.forEach {
                list += ProfileCarItemData(it)
            }
        }
        // The new list is diffed against the one shown before, using PackageItemDiffCallback.
        holder.carListAdapter.value.submitList(list)
    }
}
