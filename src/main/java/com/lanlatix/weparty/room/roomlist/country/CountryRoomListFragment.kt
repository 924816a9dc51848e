/*
 * Shows a two-column grid of rooms for one country code, where an empty code marks the all tab,
 * and pages it through CountryRoomListViewModel behind a pull-to-refresh layout. Refresh and
 * load-more calls record their kind in isRefresh and ask the view model for data. The
 * roomListResult observer then rebuilds or extends roomListData and submits it to the single
 * multi-type adapter, or shows a full-width empty or error placeholder. On the all tab only, the
 * fragment also keeps a chat-match entry at the top of the list, driven by the chat match view
 * model. It also inserts or updates banner items from global config callbacks, and that listener
 * is registered in onCreate and removed in onDestroy.
 */
package com.lanlatix.weparty.room.roomlist.country

import databinding.FragmentCountryRoomListBinding
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RecordRefreshListener
import toast.ToastUtils
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resource.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil as DisplayUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.message.ChatMatchManager
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.roomlist.RoomBannerInfo
import com.lanlatix.weparty.room.roomlist.ChatMatchBinder
import com.lanlatix.weparty.room.roomlist.RoomListAdapter2
import com.lanlatix.weparty.room.roomlist.ErrorEmptyAdapter
import com.lanlatix.weparty.room.roomlist.BannerAdapter
import com.lanlatix.weparty.room.roomlist.RoomListBannerData
import com.lanlatix.weparty.room.roomlist.RoomItemDiffCallback as RoomListDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomVoiceState
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.viewmodel.CountryRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListSharedViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import app.chat.match.ChatMatchConfig
import kotlin.math.min
import com.scwang.smart.refresh.layout.api.RefreshLayout
import room.notify.DiffItem as DiffableItem
import room.notify.RoomListItemData
import nestedscroll.NestedScrollViewModel

class CountryRoomListFragment : BaseFragment(com.lanlatix.weparty.room.R.layout.fragment_country_room_list), ChatMatchBinder.ChatMatchListener, RoomListAdapter2.RoomClickCallback, GlobalConfigListener {

    /**
     * A remaining count of exactly zero shows the out-of-matches dialog; any other count routes to
     * intent selection, and nothing happens if the fragment has no activity.
     */
    override fun onChatMatchClick(data: RoomVoiceState) {
        if (data.remainingCount == 0) {
            showChatMatchOverDialog()
        } else {
            activity?.let {
                val intentSelectIntent = Router.createRequest(it, "/chat_match/intent_select")
                intentSelectIntent.route()
            }
        }
    }

    /**
     * The header image is a remote URL built by ossService from a fixed path, and the dialog is
     * shown on childFragmentManager under a fixed tag, so it belongs to this fragment.
     */
    private fun showChatMatchOverDialog() {
        CommonDialog.newInstance(
            android.net.Uri.parse(
                com.lanlatix.weparty.App.instance.ossService.getObjectUrl(
                    "/big_img/match_chat/match_no_time_dialog_head_ic.png"
                )
            ),
            ResourceUtils.getString(R.string.message_come_again_tomorrow),
            ResourceUtils.getString(R.string.message_run_out_match), android.view.Gravity.CENTER,
            null, {}, true, null, null, false, true, null, true, null, true,
            com.lanlatix.frame.commonui.widget.data.CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
        ).show(childFragmentManager, "ChatMatchOverDialog")
    }

    private val binding by viewBinding { FragmentCountryRoomListBinding.bind(it) }
    /**
     * An empty string selects the all tab; null is sent to the view model as "" but still makes
     * isAllTab false, so the chat match and banner logic stays off.
     */
    var countryCode: String? = ""
    /**
     * Scoped to the parent fragment, so every tab under it observes the same country refresh
     * events.
     */
    private val roomListViewModel: RoomListSharedViewModel by viewModels(ownerProducer = { requireParentFragment() }, factoryProducer = {
        NewInstanceFactory()
    })
    /**
     * Scoped to this fragment, so each country tab pages its own list.
     */
    private val countryRoomListViewModel: CountryRoomListViewModel by viewModels(factoryProducer = {
        NewInstanceFactory()
    })

    /**
     * Taken from the activity on first use; every call goes through ?. so a null view model skips
     * the chat match work.
     */
    private val chatMatchViewModel by createLazy {
        ChatMatchManager.getViewModel(requireActivity())
    }

    private val nestedScrollViewModel by viewModels<NestedScrollViewModel>(ownerProducer = { requireParentFragment() }, factoryProducer = {
        NewInstanceFactory()
    })

    private val listAdapter: MultiTypeListAdapter<DiffableItem> by createLazy { MultiTypeListAdapter(RoomListDiffCallback()) }
    private val gridLayoutManager: GridLayoutManager by createLazy { GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) }
    /**
     * The rows last built from results, with the chat match entry first on the all tab; load-more
     * pages are appended here and the whole list is resubmitted.
     */
    private var roomListData: MutableList<DiffableItem> = mutableListOf()
    /**
     * The single chat match item; non-null only while the config says the entrance is visible.
     */
    private var roomListChatMatchData: RoomVoiceState? = null
    override fun initViews() {
        super.initViews()
        // Each item class is mapped to its binder, which must happen before any list is submitted.
        listAdapter.register(
            RoomListItemData::class.java,
            RoomListAdapter2(this@CountryRoomListFragment)
        )
        listAdapter.register(
            RoomVoiceState::class.java,
            ChatMatchBinder(this@CountryRoomListFragment)
        )
        listAdapter.register(RoomListBannerData::class.java, BannerAdapter())
        listAdapter.register(RoomListErrorEmptyData::class.java, ErrorEmptyAdapter())
        // Only the error or empty placeholder spans both columns; rooms, banners and the chat
        // match entry take one column each, so 3 rooms lay out as rows of 2 and 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //跨度填充满
                val data = listAdapter.currentList.getOrNull(position)
                return if (data is RoomListErrorEmptyData) return 2 else 1
            }
        }
        binding.apply {
            rvRoomList.layoutManager = gridLayoutManager
            rvRoomList.adapter = listAdapter
            // With no item animator, notifyItemChanged redraws a row in place with no change
            // animation.
            rvRoomList.itemAnimator = null
            // With load more disabled, only onRefresh reaches the view model through this listener
            // unless load more is enabled.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshLoadMoreListener(object : RecordRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreData()
                }
            })
        }
    }

    /**
     * Called only while rebuilding on a refresh of the all tab, so the entry lands at index 0,
     * which the remainMatchTimes observer relies on.
     */
    private fun addChatMatch(data: MutableList<DiffableItem>) {
        roomListChatMatchData?.let {
            data.add(it)
        }
    }

    /**
     * True only when the entry exists and the adapter's current list holds it; banner placement
     * and chat match insertion both check this.
     */
    private fun hasChatMatch(): Boolean {
        return roomListChatMatchData != null && listAdapter.currentList.contains(roomListChatMatchData!!)
    }

    /**
     * The result observer reads this to pick finishRefresh or finishLoadMore and to choose between
     * replacing and appending; the last call made decides it.
     */
    private var isRefresh = false

    private fun isAllTab(): Boolean {
        return countryCode == ""
    }

    private fun loadMoreData() {
        isRefresh = false
        countryRoomListViewModel.loadRoomList(isRefresh, countryCode ?: "")
    }

    /**
     * On the all tab the chat match config is fetched again, and its answer arrives in the
     * matchConfig observer.
     */
    private fun refreshData() {
        isRefresh = true
        countryRoomListViewModel.loadRoomList(isRefresh, countryCode ?: "")
        if (isAllTab()) {
            chatMatchViewModel?.getChatMatchConfig()
        }
    }

    /**
     * autoRefresh starts the refresh animation and fires onRefresh, which runs refreshData.
     */
    override fun loadData() {
        super.loadData()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Clearing roomListData means a later failure shows the error placeholder rather than a toast,
     * and the next appended page starts from nothing.
     */
    private fun showEmpty() {
        val tempData = mutableListOf<DiffableItem>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty, DisplayUtil.getScreenWidth() / 2))
        }
        roomListData.clear()
        listAdapter.submitList(tempData)
    }

    private fun showError() {
        val tempData = mutableListOf<DiffableItem>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError, DisplayUtil.getScreenWidth() / 2))
        }
        roomListData.clear()
        listAdapter.submitList(tempData)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Results tagged with a code other than this tab's countryCode are dropped before the
        // refresh state is finished.
        countryRoomListViewModel.roomListResult.observe(viewLifecycleOwner) { (code, data) ->
            if (code != countryCode) return@observe
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (data) {
                is Result2.Success -> {
                    // A refresh builds a new list: chat match entry first on the all tab, then the
                    // page, and the grid jumps to the top.
                    if (isRefresh) {
                        roomListData = mutableListOf()
                        if (isAllTab()) {
                            addChatMatch(roomListData)
                        }
                        //添加新数据
                        roomListData.addAll(data.data.items)
                        binding.rvRoomList.scrollToPosition(0)
                    } else {
                        //添加后面的新数据
                        roomListData.addAll(data.data.items)
                    }
                    // For example, an all-tab refresh with zero rooms but a chat match entry still
                    // submits the entry alone; with no entry, the empty placeholder is shown.
                    if (roomListData.isEmpty()) {
                        showEmpty()
                    } else {
                        listAdapter.submitList(roomListData)
                    }
                }

                is Result2.Failed -> {
                    // A failure with nothing loaded shows the network error placeholder; with rows
                    // already shown they are kept and only a toast appears.
                    if (roomListData.isEmpty()) {
                        showError()
                    } else {
                        ToastUtils.show(R.string.common_net_error)
                    }
                }

                else -> {}
            }
        }
        // The parent broadcasts a country code, and only the tab whose code matches refreshes.
        roomListViewModel.getCountryRefreshEvent().observe(viewLifecycleOwner) {
            if (it != countryCode) return@observe
            binding.refreshLayout.autoRefresh()
        }

        // These observers are attached only on the all tab and use the fragment itself, not
        // viewLifecycleOwner, as lifecycle owner.
        if (isAllTab()) {
            chatMatchViewModel?.matchConfig?.apply {
                observe(this@CountryRoomListFragment) {
                    if (it is Result2.Success) {
                        val config = it.data as? ChatMatchConfig ?: return@observe
                        // A hidden entrance removes the entry from the adapter if it is shown,
                        // then from roomListData, and clears the field.
                        if (!config.entranceVisible && hasChatMatch()) {
                            listAdapter.removeItem(roomListChatMatchData!!)
                        }
                        if (!config.entranceVisible) {
                            roomListChatMatchData?.let { entry -> roomListData.remove(entry) }
                            roomListChatMatchData = null
                        }
                        // A visible entrance with no shown entry creates a new one from
                        // remainTimes; it is put at adapter index 0 only if rooms are loaded,
                        // otherwise the next refresh adds it through addChatMatch.
                        if (!hasChatMatch() && config.entranceVisible) {
                            roomListChatMatchData = RoomVoiceState(config.remainTimes)
                            if (roomListData.isNotEmpty()) {
                                listAdapter.submitList(listAdapter.currentList.toMutableList().apply { add(0, roomListChatMatchData!!) })
                            }
                        }
                    }
                }
            }
            // The count is changed on the existing item and position 0 is redrawn, since that is
            // where the entry sits.
            chatMatchViewModel?.remainMatchTimes?.observe(this) {
                if (roomListChatMatchData != null) {
                    roomListChatMatchData?.remainingCount = it
                    listAdapter.notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Public entry point that jumps to the first row and then pulls a refresh.
     */
    fun goTopRefresh() {
        binding.rvRoomList.scrollToPosition(0)
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Only banner config matters and only on the all tab; each entry is parsed as JSON, and
     * entries that fail to parse are skipped.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (!isAllTab()) return
        if (configType == GlobalConfigType.GLOBAL_ROOM_BANNER) {
            globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_ROOM_BANNER)?.forEach {
                val bannerInfo = froJsonErrorNull<RoomBannerInfo>(it) ?: return@forEach
                // The lookup searches the adapter's pending list, where inserts go, so a banner
                // added here, even one the differ has not committed yet, is found.
                val bannerData = listAdapter.getAllItems().firstOrNull { item ->
                    item is RoomListBannerData && item.bannerInfo.id == bannerInfo.id
                } ?: run {
                    //找不到添加banner
                    val insertIndex = min(bannerInfo.id + hasChatMatch().toInt(), roomListData.size)
                    // A new banner's id is used as its position, offset by hasChatMatch().toInt()
                    // and capped at roomListData.size, so a large id against 10 rows inserts at
                    // 10. Nothing is inserted while no rooms are loaded.
                    if (roomListData.isNotEmpty()) {
                        listAdapter.submitList(listAdapter.getAllItems().toMutableList().apply { add(insertIndex, RoomListBannerData().also { data -> data.bannerInfo = bannerInfo }) })
                    }
                    // This moves on to the next config entry, so every new banner is inserted.
                    return@forEach
                }
                //找的到，刷新内容
                val listAdapter = listAdapter
                // For a known banner, the committed list is scanned, and any banner with the same
                // id but different info gets the new info in place; each changed position is then
                // redrawn.
                val changePositions = mutableListOf<Int>()
                listAdapter.currentList.forEachIndexed { index, item ->
                    val banner = (item as? RoomListBannerData)
                    if (banner != null) {
                        if (banner.bannerInfo.id == bannerInfo.id && banner.bannerInfo != bannerInfo) {
                            banner.bannerInfo = bannerInfo
                            changePositions.add(index)
                        }
                    }
                }
                changePositions.forEach {
                    listAdapter.notifyItemChanged(it)
                }
            }
        }
    }

    /**
     * Router.inject runs before isAllTab is checked, so the banner listener is registered only
     * when the code is empty at that point; onDestroy removes it either way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        if (isAllTab()) {
            globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    /**
     * The list is bound to the parent's nested scroll view model again on every resume.
     */
    override fun onResume() {
        super.onResume()
        nestedScrollViewModel.bindRecyclerView(binding.rvRoomList)
    }

    /**
     * Opens the room screen with an EnterRoomInfo that records the room list as the join source;
     * nothing happens without an activity.
     */
    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        val context = activity ?: return
        val enterRoomInfo = EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)
        Router.createRequest(context, "/room").apply { intent.putExtra("extra_enter_room_info", enterRoomInfo) }.route()
    }
}
