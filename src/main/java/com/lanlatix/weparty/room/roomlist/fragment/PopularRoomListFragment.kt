/*
 * Shows popular rooms as a two-column grid that mixes top banners, a rank entry, room cards and
 * banners from global config into one list. A pull-to-refresh asks the view model for new banners,
 * ranks and rooms. Each kind of result updates its own field and then calls notifyListChanged,
 * which rebuilds the whole list from those fields and submits it to a diffing adapter. Config
 * listeners live from onCreate to onDestroy and refresh ranks or room banners when their config
 * arrives, and the click callbacks open rooms, rank, couple-week or family screens through the
 * Router.
 */
package com.lanlatix.weparty.room.roomlist.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import app.family.model.FamilyStarInfoData
import banner.BannerInfo
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.family.data.FamilyRoomInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.databinding.FragmentPopularRoomListBinding
import com.lanlatix.weparty.room.roomlist.BannerAdapter
import com.lanlatix.weparty.room.roomlist.ErrorEmptyAdapter
import com.lanlatix.weparty.room.roomlist.FamilyRoomAdapter
import com.lanlatix.weparty.room.roomlist.FamilyRoomListAdapter
import com.lanlatix.weparty.room.roomlist.RankEntryClickListener2
import com.lanlatix.weparty.room.roomlist.RoomBannerInfo
import com.lanlatix.weparty.room.roomlist.RoomCpAdapter
import com.lanlatix.weparty.room.roomlist.RoomCpClickListener
import com.lanlatix.weparty.room.roomlist.RoomFamilyClickListener
import com.lanlatix.weparty.room.roomlist.RoomFamilyItem
import com.lanlatix.weparty.room.roomlist.RoomFamilyLabelData
import com.lanlatix.weparty.room.roomlist.RoomItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListAdapter2
import com.lanlatix.weparty.room.roomlist.RoomListBannerData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomListRankViewBinder
import com.lanlatix.weparty.room.roomlist.RoomListSocialStarViewBinder
import com.lanlatix.weparty.room.roomlist.RoomListTopBannerData
import com.lanlatix.weparty.room.roomlist.RoomListTopBannerItemViewBinder
import com.lanlatix.weparty.room.roomlist.RoomCPData
import com.lanlatix.weparty.room.roomlist.RoomSocialStarItem
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import room.notify.DiffItem
import room.notify.RoomListItemData
import room.notify.RoomListRankData
import toast.ToastUtils

/**
 * Acts as the callback target for every item binder registered in initViews, so clicks from each
 * row type come back here.
 */
class PopularRoomListFragment : BaseFragment(R.layout.fragment_popular_room_list),
    RankEntryClickListener2, RoomListAdapter2.RoomClickCallback,
    GlobalConfigListener, RoomCpClickListener, RoomFamilyClickListener,
    FamilyRoomAdapter.OnFamilyRoomItemClickListener {

    private val binding by viewBinding(FragmentPopularRoomListBinding::bind)
    private val roomListViewModel by viewModels<RoomListViewModel>()
    private val roomAttrViewModel by fastLazy { RoomModule.createRoomObserver(this) }
    private val listAdapter by fastLazy { MultiTypeListAdapter<DiffItem>(RoomItemDiffCallback()) }
    /**
     * Stays null until rankLiveData first emits; while null, notifyListChanged shows an empty
     * RoomListRankData so the rank row is still present.
     */
    private var roomRankInfoData: RoomListRankData? = null
    /**
     * Replaced as a whole on each bannerLiveData emission; when it is empty, no top banner row is
     * added.
     */
    private var topBanners = listOf<BannerInfo>()
    /**
     * Parsed from GLOBAL_ROOM_BANNER config, either on a refresh result while still empty or when
     * the config callback fires.
     */
    private var roomBanners = listOf<RoomBannerInfo>()
    /**
     * Holds every page of rooms loaded so far; a successful refresh clears it and loadMore appends
     * to it.
     */
    private val roomList = arrayListOf<DiffItem>()

    /**
     * The adapter picks the binder by each item's class, so every DiffItem subtype placed into the
     * list must be registered here.
     */
    override fun initViews() {
        listAdapter.register(RoomListTopBannerData::class.java, RoomListTopBannerItemViewBinder(this))
        listAdapter.register(RoomListRankData::class.java, RoomListRankViewBinder(this))
        listAdapter.register(RoomListItemData::class.java, RoomListAdapter2(this))
        listAdapter.register(RoomListBannerData::class.java, BannerAdapter())
        listAdapter.register(RoomListErrorEmptyData::class.java, ErrorEmptyAdapter())
        listAdapter.register(RoomSocialStarItem::class.java, RoomListSocialStarViewBinder())
        listAdapter.register(RoomCPData::class.java, RoomCpAdapter(this))
        listAdapter.register(RoomFamilyItem::class.java, FamilyRoomListAdapter(this))
        listAdapter.register(RoomFamilyLabelData::class.java, FamilyRoomAdapter(this))
        // Top banner, rank and error/empty rows span both columns. Social star, CP and family rows
        // use their own spanCount, falling back to 2. Room cards and room banners take one column
        // each. For example [TopBanner, Rank, Room, Room, Room] lays out as banner, rank, a pair
        // of rooms, then one room.
        GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (listAdapter.currentList.getOrNull(position)) {
                        is RoomListTopBannerData,
                        is RoomListRankData,
                        is RoomListErrorEmptyData -> 2
                        is RoomSocialStarItem -> {
                            (listAdapter.currentList.getOrNull(position) as? RoomSocialStarItem)?.spanCount ?: 2
                        }
                        is RoomCPData-> {
                            (listAdapter.currentList.getOrNull(position) as? RoomCPData)?.spanCount ?: 2
                        }
                        is RoomFamilyItem-> {
                            (listAdapter.currentList.getOrNull(position) as? RoomFamilyItem)?.spanCount ?: 2
                        }
                        is RoomFamilyLabelData-> {
                            (listAdapter.currentList.getOrNull(position) as? RoomFamilyLabelData)?.spanCount ?: 2
                        }
                        else -> 1
                    }
                }
            }
        }.let { binding.rvRoomList.layoutManager = it }

        with(binding.rvRoomList) {
            adapter = listAdapter
            // With no item animator, rows are not animated each time a rebuilt list is submitted.
            itemAnimator = null
        }

        // A pull-to-refresh also asks the room observer for relationship rooms; if
        // createRoomObserver returned null, that call is skipped.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
                roomAttrViewModel?.getRelationShipRoom(true)
            }
        })
        // Load-more starts disabled, so onLoadMore does not fire from the layout until it is
        // enabled.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        // autoRefresh puts the layout into the refreshing state and calls onRefresh, so the first
        // load goes through refresh() like a manual pull.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Both observers are bound to viewLifecycleOwner. Each emission rebuilds the list and scrolls
     * it to the top.
     */
    override fun observeViewModel() {
        roomListViewModel.bannerLiveData.observe(viewLifecycleOwner) {
            topBanners = it
            notifyListChanged(true)
        }
        roomListViewModel.rankLiveData.observe(viewLifecycleOwner) {
            roomRankInfoData = it
            notifyListChanged(true)
        }
    }

    /**
     * Banners and ranks come back through the LiveData observed in observeViewModel. Rooms come
     * back through the LiveData returned here.
     */
    private fun refresh() {
        roomListViewModel.refreshBanners()
        roomListViewModel.refreshRanks()
        roomListViewModel.refreshRooms().observe(viewLifecycleOwner) {
            // The refresh indicator is stopped on every result, whether it succeeded or failed.
            binding.refreshLayout.finishRefresh()
            // Room banners are read from config only while none are parsed yet. Later changes
            // arrive through onConfigGet.
            if (roomBanners.isEmpty()) {
                updateRoomBanners()
            }
            when(it) {
                is Result2.Success -> {
                    // A successful refresh replaces all pages. On failure the old rooms stay and a
                    // toast is shown. Any other result state is ignored.
                    roomList.clear()
                    roomList.addAll(it.data)
                    notifyListChanged(true)
                }
                is Result2.Failed -> { ToastUtils.show(com.lanlatix.weparty.R.string.common_net_error, 0) }
                else -> {}

            }
        }
    }

    private fun loadMore() {
        // Appends the next page without scrolling back to the top.
        roomListViewModel.loadMoreRooms().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishLoadMore()
            when(it) {
                is Result2.Success -> {
                    roomList.addAll(it.data)
                    notifyListChanged()
                }
                is Result2.Failed -> { ToastUtils.show(com.lanlatix.weparty.R.string.common_net_error, 0) }
                else -> {}

            }
        }
    }

    /**
     * Builds the list in a fixed order: top banners, then the rank row, then rooms with room
     * banners mixed in, or an empty-state row when there are neither rooms nor room banners.
     */
    private fun notifyListChanged(scrollTop: Boolean = false) {
        val dataList = arrayListOf<DiffItem>()
        if (topBanners.isNotEmpty()) {
            topBanners?.let { dataList.add(RoomListTopBannerData(it)) }
        }
        if (roomRankInfoData == null) {
            dataList.add(RoomListRankData())
        } else {
            roomRankInfoData?.let { dataList.add(it) }
        }

        // Room banners are inserted at their configured position, clamped to the list end
        val tmps = arrayListOf<DiffItem>().apply {
            addAll(roomList)
            roomBanners.forEach {
                // Positions past the end are clamped to the current size. For example, with 5
                // rooms a banner at position 8 goes in at 5. Banners are inserted in list order,
                // so an earlier insert shifts later ones: two banners both at 2 end up at 3 and 2.
                val pos = if (it.position > size) size else it.position
                add(pos, RoomListBannerData().apply { bannerInfo = it })
            }
        }

        // The empty-state row is added only when the layout is not refreshing, so it is not shown
        // while a refresh is still loading. During a refresh, tmps is empty and adds nothing.
        if (tmps.isEmpty()) {
            if (binding.refreshLayout.getState() != RefreshState.Refreshing) {
                dataList.add(
                    RoomListErrorEmptyData(
                        emptyType = RoomListErrorEmptyType.PopularEmpty,
                        height = (ScreenUtil.getScreenHeight() / 2)
                    )
                )
            } else {
                dataList.addAll(tmps)
            }
        } else {
            dataList.addAll(tmps)
        }

        // RoomItemDiffCallback compares the rebuilt list with the current one, so rebuilding
        // everything each time still updates only the rows that changed.
        listAdapter.submitList(dataList)

        if (scrollTop) {
            // The scroll is posted to the view's queue and dropped if the fragment's view is gone
            // by the time it runs.
            binding.rvRoomList.post {
                if (!isViewCreated()) {
                    return@post
                }
                binding.rvRoomList.scrollToPosition(0)
            }
        }
    }

    /**
     * When type is null, -1 is passed as the rank type extra.
     */
    override fun onRankEntryClick(type: Int?) {
        activity?.let {
            Router.createRequest(it, "/main/rank")
                .apply { intent.putExtra("extra_rank_type", type ?: -1) }
                .route()
        }
    }

    /**
     * This listener stays registered from onCreate to onDestroy, which can outlast the view. So
     * each branch runs on the UI thread and returns early when the binding is no longer valid.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RANK_STYLE) {
            runOnUiThread {
                if (!isViewBindingValid()) {
                    return@runOnUiThread
                }
                // A rank style change only refetches ranks; the result reaches the list through
                // rankLiveData.
                roomListViewModel.refreshRanks()
            }
        } else if (configType == GlobalConfigType.GLOBAL_ROOM_BANNER) {
            runOnUiThread {
                if (!isViewBindingValid()) {
                    return@runOnUiThread
                }
                updateRoomBanners()
                // Passes no scrollTop, so the list keeps its scroll position when config banners
                // change.
                notifyListChanged()
            }
        }
    }

    private fun updateRoomBanners() {
        // If the config has no values, the previously parsed banners are kept.
        val data = globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_ROOM_BANNER) ?: return
        // Entries for which froJsonErrorNull yields null are dropped by mapNotNull, so one bad
        // entry does not discard the rest.
        roomBanners = data.mapNotNull { froJsonErrorNull<RoomBannerInfo>(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // GLOBAL_RANK_STYLE and GLOBAL_ROOM_BANNER are registered here, and they are removed in
        // onDestroy to match this onCreate registration.
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_RANK_STYLE, this)
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_RANK_STYLE, this)
        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    override fun onResume() {
        super.onResume()
        // Reports a SHOW event for the POPULAR page on every resume, not just the first.
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.setValue(RoomTabStatEvent.Page.POPULAR)
        }.report()
    }

    /**
     * Opens the room with the room id and the ROOM_LIST join source. Nothing happens if the
     * fragment has no activity.
     */
    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        activity?.let {
            Router.createRequest(it, "/room")
                .also { request -> request.intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)) }
                .route()
        }
    }

    /**
     * Uses requireActivity, which throws when the fragment is detached; the room clicks instead
     * use activity?.let and do nothing.
     */
    override fun onRoomCpClick() {
        Router.createRequest(requireActivity(), "/couple_week")
            .apply { intent.putExtra("extra_uid", ProfileModule.getSelfUid()) }
            .route()
    }

    override fun onRoomFamilyClick(info: FamilyStarInfoData?) {
        Router.createRequest(requireActivity(), "/family/rank_tree").route()
    }

    /**
     * Same entry path as onRoomClick, using the family room's id.
     */
    override fun onFamilyRoomItemClick(position: Int, roomInfo: FamilyRoomInfo) {
        activity?.let {
            Router.createRequest(it, "/room")
                .also { request -> request.intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)) }
                .route()
        }
    }
}
