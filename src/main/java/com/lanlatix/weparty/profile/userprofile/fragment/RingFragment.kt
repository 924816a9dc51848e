/*
 * Shows a user's rings in a four-column grid, or a full-width placeholder when there are none.
 * initViews registers a view binder for each item type and builds the grid, where each ring takes
 * one column and any other item takes all four. observeViewModel turns each ring-list result from
 * the shared view model into items and hands them to the same adapter.
 */
package com.lanlatix.weparty.profile.userprofile.fragment

import profileitem.ProfileEmptyItem
import profileitem.RingItem
import profileitem.ProfileListItem

import app.common.base.Result2
import app.common.base.lazyNone

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyStateViewBinder
import com.lanlatix.weparty.profile.userprofile.view.ring.RingViewBinder
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.databinding.LayoutCommonRvBinding

import decoration.ChatRoomMediaRequest

import common.AppLifecycleListener

class RingFragment : BaseFragment(R.layout.layout_common_rv) {

    companion object

    private val binding by viewBinding(LayoutCommonRvBinding::bind)
    private val ringListAdapter by lazyNone {
        MultiTypeListAdapter<ProfileListItem>(AppLifecycleListener())
    }
    /**
     * Scoped to the host activity, so this fragment shares the ProfileViewModel instance with the
     * activity and its other fragments.
     */
    private val profileViewModel by activityViewModels<ProfileViewModel>()
    /**
     * Falls back to 0 when the fragment has no arguments or no "extra_uid" entry.
     */
    private val uid: Long
        get() = arguments?.getLong("extra_uid", 0L) ?: 0L

    override fun initViews() {
        ringListAdapter.register(RingItem::class.java, RingViewBinder())
        // 空状态ViewBinder
        ringListAdapter.register(ProfileEmptyItem::class.java, EmptyStateViewBinder())
        val layoutManager = GridLayoutManager(binding.root.context, 4, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // getOrNull turns an out-of-range position into null, which takes the else
                    // branch; with five rings the grid shows a full row of four and then one ring
                    // alone.
                    return when (ringListAdapter.currentItems().getOrNull(position)) {
                        is RingItem -> 1
                        else -> 4
                    }
                }

            }
        }
        binding.recyclerView.apply {
            adapter = ringListAdapter
            this.layoutManager = layoutManager
            addItemDecoration(
                ChatRoomMediaRequest(
                    4, DisplayUtil.dp2px(
                        11f
                    ), DisplayUtil.dp2px(8f), false
                )
            )
        }
    }

    override fun observeViewModel() {
        profileViewModel.getRingListLiveData().observe(this) { result ->
            val receivedRingItems = mutableListOf<ProfileListItem>()
            // A failed result, a non-success result and an empty successful list all show the same
            // single empty-state item.
            if (result is Result2.Success && result.data.ringList.isNotEmpty()) {
                val ringItems = result.data.ringList
                receivedRingItems.addAll(ringItems.map { RingItem(it) })
            } else {
                receivedRingItems.add(ProfileEmptyItem(ProfileEmptyType.RING))
            }
            // The whole list is submitted on every emission, so each new result replaces the
            // previous items.
            ringListAdapter.submitItems(receivedRingItems)
        }
    }
}
