/*
 * Shows the rooms the user follows in a RecyclerView, filled from FollowRoomListViewModel's
 * LiveData streams for a full refresh, appended pages, end of list, empty results and errors.
 * Reloads come from pull-to-refresh, the adapter's load-more hook, a local
 * "action_refresh_mine_page" broadcast, and onResume when the list has no items. A room tap stores
 * the room and its position and routes to "/room". The next ROOM_IN or ROOM_LEAVE state for that
 * room from RoomFlowViewModel reports the click as success or failure. The title color follows the
 * skin style, and the receiver registered in initViews is unregistered in onDestroyView.
 */
package com.lanlatix.weparty.room.roomlist.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import resource.ResourceUtils
import app.room.model.RoomItemBase
import app.room.model.RoomListEmptyModel
import applog.Logger
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.skin.data.SkinColorStyle
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.databinding.FragmentRoomListContainerBinding
import com.lanlatix.weparty.room.roomlist.RoomListAdapter2
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.adapter.RoomListAdapter
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.FollowRoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomFlowViewModel
import com.lanlatix.weparty.widget.skin.skinStyleObserveData

class MineFollowRoomFragment : BaseFragment(R.layout.fragment_room_list_container),
    RoomListAdapter2.RoomClickCallback, RoomListAdapter2.OnInitUiListener {

    private val binding by viewBinding(FragmentRoomListContainerBinding::bind)

    /**
     * Built when the fragment is constructed, with this fragment as both the room-click callback
     * and the init-UI listener, so its data lives as long as the fragment instance rather than its
     * view.
     */
    private val roomListAdapter = RoomListAdapter(this, this)

    private val viewModel by viewModels<FollowRoomListViewModel>()

    private val flowViewModel by viewModels<RoomFlowViewModel>()

    /**
     * Can be null, so every call on it goes through a safe call.
     */
    private val roomAttrViewModel by lazyNone { RoomModule.createRoomObserver(this) }

    private var refreshReceiver: BroadcastReceiver? = null

    /**
     * The pending tap that the room-state observer matches against; -1 marks no position, and both
     * fields are cleared once an enter or leave result for that room is reported.
     */
    private var curClickRoomInfo: WPRoomInfo? = null
    private var curClickPosition: Int = -1
    
    /**
     * Assigned from outside and read only by onInitUI; the skin LiveData observer passes its own
     * style instead.
     */
    var skinColorStyle: SkinColorStyle? = null
    
    /**
     * 加载更多
     */
    private fun loadMoreData() {
        viewModel.loadMoreRoomList()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        viewModel.refreshRoomList()
    }
    
    /**
     * 更新样式
     */
    private fun updateStyle(style: SkinColorStyle?, view: TextView? = null) {
        // The fragment's own title view takes precedence over the passed one
        val titleView = this.view?.findViewById<TextView>(R.id.title_tv) ?: view ?: return
        // LIGHT and a missing style share the dark-gray color; only DARK switches to white.
        when (style) {
            SkinColorStyle.LIGHT -> {
                titleView.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_333333))
            }
            SkinColorStyle.DARK -> {
                titleView.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
            }
            null -> {
                titleView.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_333333))
            }
        }
    }

    override fun initViews() {
        // Without an attached activity nothing is wired up, including the broadcast receiver.
        val mActivity = activity ?: return
        binding.rvRoomList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvRoomList.adapter = roomListAdapter

        binding.refreshLayout.setOnRefreshListener {
            refreshData()
            // A pull also asks the room observer to reload relationship rooms with true, alongside
            // the list refresh.
            roomAttrViewModel?.getRelationShipRoom(true)
        }
        roomListAdapter.setOnLoadMoreListener({ loadMoreData() }, binding.rvRoomList)

        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A broadcast can arrive after the view is gone, so it is dropped when the binding
                // is no longer usable.
                if (!isViewBindingValid()) return
                refreshData()
            }
        }
        LocalBroadcastManager.getInstance(mActivity)
            .registerReceiver(refreshReceiver!!, IntentFilter("action_refresh_mine_page"))
    }

    override fun observeViewModel() {
        // The list observers are tied to the fragment lifecycle, while the room-state and skin
        // observers further down use viewLifecycleOwner.
        viewModel.roomListLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            roomListAdapter.setNewData(it)
        }
        viewModel.moreRoomListLiveData.observe(this) {
            binding.refreshLayout.finishLoadMore()
            roomListAdapter.addData(it)
        }
        viewModel.noMoreLiveData.observe(this) {
            roomListAdapter.loadMoreEnd(true)
        }
        viewModel.emptyRoomListLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Any rooms that came with the empty result stay visible, and the empty placeholder is
            // added after them.
            roomListAdapter.setNewData(it.toMutableList().apply {
                add(RoomListEmptyModel())
            })
        }
        viewModel.loadMoreErrorLiveData.observe(this) {
            roomListAdapter.loadMoreFail()
        }
        viewModel.refreshErrorLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed refresh keeps the current items; only an empty list gets the NetError
            // placeholder.
            if (roomListAdapter.data.isEmpty()) {
                roomListAdapter.setNewData(arrayListOf<RoomItemBase>().apply {
                    add(
                        RoomListEmptyModel(
                            RoomListErrorEmptyType.NetError
                        )
                    )
                })
            }
        }
        flowViewModel.stateLiveData.observe(viewLifecycleOwner) {
            // States that arrive when no tap is pending, or that belong to another room, are
            // ignored.
            val roomInfo = curClickRoomInfo ?: return@observe
            if (it.third.roomId == roomInfo.roomId) {
                val isRoomIn = it.second == RoomState.ROOM_IN
                val isRoomLeave = it.second == RoomState.ROOM_LEAVE
                if (isRoomIn) {
                    RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                        roomIdParam.setValue(roomInfo.roomId)
                        roomNameParam.setValue(roomInfo.roomName)
                        // Only the first ten positions are reported, counted from 1. For example,
                        // position 3 gives 4 and position 12 gives null.
                        roomPositionParam.setValue(curClickPosition.takeIf { curClickPosition >= 0 && curClickPosition < 10 }
                            ?.plus(1))
                        resultParam.setValue(CommonEventValue.Result.SUCCESS)
                        roomListParam.setValue(RoomTabStatEvent.Type.Follow)
                    }.report()
                    curClickRoomInfo = null
                    curClickPosition = -1
                }
                // Any other state leaves the pending tap in place, so a later enter or leave
                // result for the same room still reports it.
                if (isRoomLeave) {
                    RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                        roomIdParam.setValue(roomInfo.roomId)
                        roomNameParam.setValue(roomInfo.roomName)
                        roomPositionParam.setValue(curClickPosition.takeIf { curClickPosition >= 0 && curClickPosition < 10 }
                            ?.plus(1))
                        resultParam.setValue(CommonEventValue.Result.FAILED)
                        roomListParam.setValue(RoomTabStatEvent.Type.Follow)
                    }.report()
                    curClickRoomInfo = null
                    curClickPosition = -1
                }
            }

        }
        
        skinStyleObserveData.entityData.observe(viewLifecycleOwner) { state ->
            updateStyle(state.style)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A failing unregister is only logged, so the receiver reference is still cleared and
        // teardown goes on.
        refreshReceiver?.let {
            try {
                LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
            } catch (e: Exception) {
                Logger.e("tag_room_list", "Failed to unregister receiver", e)
            }
        }
        refreshReceiver = null
    }

    override fun onInitUI(view: TextView?) {
        // Uses the style set from outside together with the title view that the adapter hands in.
        updateStyle(skinColorStyle, view)
    }

    override fun onResume() {
        super.onResume()
        // A show event is reported on every resume, even when no reload follows.
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.setValue(RoomTabStatEvent.Page.FOLLOW)
        }.report()
        // Error and empty results both insert a placeholder item, so after either of them this
        // reload does not run.
        if (roomListAdapter.data.isEmpty() && isResumed) {
            refreshData()
        }
    }
    
    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        RoomTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnParam.setValue(RoomTabStatEvent.Btn.FOLLOW)
        }.report()
        // The tap is recorded before the activity check, so it stays pending even if no navigation
        // happens.
        curClickRoomInfo = roomInfo
        curClickPosition = position

        val mActivity = activity ?: return
        Router.createRequest(mActivity, "/room")
            .apply {
                // This local shadows the roomInfo parameter; the extra carries only the room id
                // and the room-list source.
                val roomInfo = EnterRoomInfo(
                    roomId = roomInfo.roomId,
                    from = JoinRoomFrom.ROOM_LIST.from,
                )
                intent.putExtra("extra_enter_room_info", roomInfo)
            }.route()
    }
}
