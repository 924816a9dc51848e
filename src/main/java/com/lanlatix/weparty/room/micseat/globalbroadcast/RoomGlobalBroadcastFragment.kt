/*
 * Bottom-sheet panel that lists room broadcast items, each with an on/off toggle. initViews
 * registers the row binder and attaches the adapter to the RecyclerView, and loadData then feeds
 * it rows from the view model. Each toggle writes into the view model's broadcastConfig and then
 * saves through the global broadcast manager.
 */
package com.lanlatix.weparty.room.micseat.globalbroadcast

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import room.broadcast.ComparableItem
import room.broadcast.RoomBroadcastItem
import room.broadcast.ui.GlobalBroadcastAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentRoomGlobalBroadcastPanelBinding
import com.lanlatix.weparty.room.micseat.globalbroadcast.manager.getRoomGlobalBroadcastManager
import com.lanlatix.weparty.room.micseat.globalbroadcast.viewmodel.RoomGlobalBroadcastViewModel
import diffcallback.LikePhotoDiffCallback
import app.common.base.lazyNone

/**
 * 房间全局广播面板
 */
class RoomGlobalBroadcastFragment : BottomDialogFragment(R.layout.fragment_room_global_broadcast_panel) {

    private val binding by viewBinding(FragmentRoomGlobalBroadcastPanelBinding::bind)

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<Any>(LikePhotoDiffCallback())
    }

    private val viewModel by viewModels<RoomGlobalBroadcastViewModel>()

    override fun initViews() {
        // On a toggle, the flag is set by broadcast id only when broadcastConfig is non-null, and
        // saveData runs in either case.
        listAdapter.register(RoomBroadcastItem::class.java, GlobalBroadcastAdapter { broadcastId, isEnable ->
            viewModel.broadcastConfig?.setEnabledById(broadcastId, isEnable)
            getRoomGlobalBroadcastManager().saveData()
        })
        binding.globalBroadcastRv.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // The fragment itself is the lifecycle owner here. Each emission replaces the whole list,
        // and LikePhotoDiffCallback decides which rows the adapter treats as changed.
        viewModel.loadData().observe(this) {
            listAdapter.submitList(it)
        }
    }
}
