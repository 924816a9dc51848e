/*
 * Shows one family's rooms in a two-column grid and opens a room when one is tapped. onCreate
 * calls Router.inject, and loadData then observes the family detail for familyId. Each non-empty
 * result goes to a multi-type adapter that draws room items and a full-width placeholder item. An
 * empty result replaces the list with a single placeholder half the screen tall.
 */
package com.lanlatix.weparty.room.roomlist.family

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentFamilyRoomListBinding
import com.lanlatix.weparty.room.roomlist.ErrorEmptyAdapter
import com.lanlatix.weparty.room.roomlist.RoomItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListAdapter2
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import app.family.repo.FamilyRepository
import app.common.base.lazyNone
import room.notify.DiffItem
import room.notify.RoomListItemData

class FamilyRoomListFragment : BaseFragment(R.layout.fragment_family_room_list),
    RoomListAdapter2.RoomClickCallback {

    /**
     * Starts at 0 and is read by refreshRooms, so it must be set before loadData runs.
     */
    var familyId: Long = 0L

    private val familyInfoViewModel: FamilyRepository? by lazyNone {
        FamilyModule.observeFamilyMembers(this)
    }

    private val binding by viewBinding(FragmentFamilyRoomListBinding::bind)

    private val adapter by lazyNone {
        MultiTypeListAdapter<DiffItem>(RoomItemDiffCallback())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Both item classes are registered before the adapter is attached, so a submitted list can
        // hold room items or the placeholder.
        adapter.register(RoomListItemData::class.java, RoomListAdapter2(this))
        adapter.register(RoomListErrorEmptyData::class.java, ErrorEmptyAdapter())
        binding.secondList.layoutManager = GridLayoutManager(context, 2).apply {
            // the empty/error item spans the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // getOrNull turns an out-of-range position into null, which falls to the else
                    // branch and takes one column. A list holding only the placeholder gives span
                    // 2, so it fills the row.
                    return when (adapter.items.getOrNull(position)) {
                        is RoomListErrorEmptyData -> 2
                        else -> 1
                    }
                }
            }
        }
        binding.secondList.adapter = adapter
        // Turns off item animations when a list is resubmitted.
        binding.secondList.itemAnimator = null
    }

    override fun loadData() {
        super.loadData()
        refreshRooms()
    }

    private fun refreshRooms() {
        // The observer is bound to viewLifecycleOwner. If the repository is null, nothing is
        // observed and the list stays as it was.
        familyInfoViewModel?.getFamilyDetail(familyId)?.observe(viewLifecycleOwner, { data ->
            if (data.isEmpty()) {
                showEmptyView()
            } else {
                adapter.submitList(data)
            }
        })
    }

    override fun onRoomClick(index: Int, roomInfo: WPRoomInfo) {
        // Returns without navigating when the fragment has no activity.
        val ctx = activity ?: return
        val route = Router.createRequest(ctx, "/room")
        route.intent.putExtra(
            "extra_enter_room_info",
            EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)
        )
        route.route()
    }

    private fun showEmptyView() {
        val list = mutableListOf<DiffItem>()
        list.add(
            RoomListErrorEmptyData(
                RoomListErrorEmptyType.PopularEmpty,
                ScreenUtil.getScreenHeight() / 2
            )
        )
        adapter.submitList(list)
    }

}
