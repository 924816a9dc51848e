/*
 * Shows recently visited rooms in a two-column grid, paging through the view model with load-more
 * while pull-to-refresh stays disabled. loadData requests the first page and the relationship-room
 * query. Each roomListState result stops both spinners, recomputes whether more pages exist, and
 * submits the rooms, an empty row or an error row. A roomsChangedSignal only raises the
 * autoRefresh flag, which onResume consumes to reload when the grid is at the top. Tapping a room
 * routes to "/room" with an EnterRoomInfo extra.
 */
package com.lanlatix.weparty.room.roomlist.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.module.room.RoomModule
import app.ui.binding3.RefreshRecyclerBinding2
import com.lanlatix.weparty.room.roomlist.ErrorEmptyAdapter
import com.lanlatix.weparty.room.roomlist.RoomItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListAdapter2
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.viewmodel.RecentRoomListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.common.base.Result2
import app.common.base.lazyNone
import room.notify.DiffItem
import room.notify.RoomListItemData

/**
 * 最近房间列表
 */
class RecentRoomListFragment : BaseFragment(R.layout.fragment_recent_room_list), RoomListAdapter2.RoomClickCallback {

    private val binding by viewBinding(RefreshRecyclerBinding2::bind)

    private val recentRoomListViewModel by viewModels<RecentRoomListViewModel>()
    /**
     * May be null, so every call on it uses a safe call and is skipped when it is absent.
     */
    private val roomAttrViewModel by lazyNone { RoomModule.createRoomObserver(this) }

    private val listAdapter by lazyNone { MultiTypeListAdapter<DiffItem>(RoomItemDiffCallback()) }
    /**
     * Two spans per row; the span lookup set in initViews decides which items take both spans.
     */
    private val gridLayoutManager by lazyNone { GridLayoutManager(context, 2) }

    /**
     * 房间内容有变更时置为 true，在 onResume 时重新获取列表数据
     */
    private var autoRefresh: Boolean = false

    /**
     * The two loaders differ only in the boolean passed to loadRecentRoomList, and their results
     * arrive through roomListState rather than as a return value.
     */
    private fun loadMoreData() {
        recentRoomListViewModel.loadRecentRoomList(false)
    }

    private fun refreshData() {
        recentRoomListViewModel.loadRecentRoomList(true)
    }

    /**
     * Replaces the whole list with one placeholder row whose height argument is half the screen
     * height, e.g. 1000 on a 2000-pixel screen.
     */
    private fun showEmpty() {
        listAdapter.submitList(mutableListOf<DiffItem>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.RecentEmpty, ScreenUtil.getScreenHeight() / 2))
        })
    }

    private fun showError() {
        listAdapter.submitList(mutableListOf<DiffItem>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError, ScreenUtil.getScreenHeight() / 2))
        })
    }

    override fun initViews() {
        super.initViews()

        // Items are matched to a binder by their class, so every DiffItem submitted must be one of
        // these two types.
        listAdapter.register(RoomListItemData::class.java, RoomListAdapter2(this))
        listAdapter.register(RoomListErrorEmptyData::class.java, ErrorEmptyAdapter())

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Placeholder rows take both spans so they fill the row, and room cards take one,
                // giving two per row. getOrNull keeps a position past the current list from
                // throwing and gives it one span.
                return if (listAdapter.currentList.getOrNull(position) is RoomListErrorEmptyData) {
                    2
                } else {
                    1
                }
            }
        }

        // 初始化RecyclerView
        binding.list.adapter = listAdapter
        binding.list.layoutManager = gridLayoutManager
        // With animations off, swapping a room list for a placeholder row and back redraws without
        // item animations.
        binding.list.itemAnimator = null

        binding.secondRefresh.setEnableRefresh(false)
        // Load-more is on only while pageIndex * 20 is below the number of room ids. For example,
        // pageIndex 2 with 45 ids gives 40 < 45 and stays on, while pageIndex 3 gives 60 and turns
        // it off.
        binding.secondRefresh.setEnableLoadMore(recentRoomListViewModel.pageIndex * 20 < recentRoomListViewModel.allRoomIds.size)
        binding.secondRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
            // Not reached while refresh stays disabled; loadData makes the same two calls instead.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
                roomAttrViewModel?.getRelationShipRoom(true)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // autoRefresh does nothing while refresh is disabled (SmartRefreshLayout checks
        // mEnableRefresh first), so the first load runs what onRefresh runs.
        refreshData()
        roomAttrViewModel?.getRelationShipRoom(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every result, success or failure, ends both spinners and recomputes load-more from the
        // view model's current pageIndex before the list changes.
        recentRoomListViewModel.roomListState.observe(this) { res ->
            binding.secondRefresh.finishRefresh()
            binding.secondRefresh.finishLoadMore()
            binding.secondRefresh.setEnableLoadMore(recentRoomListViewModel.pageIndex * 20 < recentRoomListViewModel.allRoomIds.size)
            when(res) {
                is Result2.Success -> {
                    val newList = res.data
                    if (newList.isEmpty()) {
                        showEmpty()
                    } else {
                        listAdapter.submitList(newList)
                    }
                }
                is Result2.Failed -> {
                    // A failure replaces whatever is shown, including rooms already loaded, with
                    // the single error row.
                    showError()
                }
            }
        }

        // 监听房间内容变化信号
        recentRoomListViewModel.roomsChangedSignal.observe(this) {
            // Only sets the flag; the reload itself waits for onResume.
            autoRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()

        if (autoRefresh) {
            // The flag is cleared before the position check, so a change noticed while scrolled
            // down is dropped rather than kept for a later resume.
            autoRefresh = false
            // 仅在列表位于顶部时自动刷新
            if (gridLayoutManager.findFirstVisibleItemPosition() <= 0) {
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so an empty
                // grid also counts as being at the top.
                refreshData()
            }
        }
    }

    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            Router.createRequest(it, "/room").apply {
                // The room id and the room-list source travel together in one EnterRoomInfo extra
                // under this key.
                intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
            }.route()
        }
    }
}
