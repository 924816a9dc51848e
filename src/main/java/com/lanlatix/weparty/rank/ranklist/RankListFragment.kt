/*
 * Shows a ranking board, with the first three entries in a header, the rest in a RecyclerView and
 * the current user's own row at the bottom. Fragment arguments are read once into range, type,
 * time and a selected date. loadData sends these to RankListViewModel, and each result it emits
 * goes through resultGetRankList, which splits the list, fills the header and the user's row, and
 * picks the empty or error state. The public reload and style methods change that state and reload
 * only once the view exists. canShowCountryFlag and needShowDiamond drive both this fragment's
 * rows and the list adapter, which gets this fragment as its display config.
 */
package com.lanlatix.weparty.rank.ranklist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import app.rank.data.DiffableItem
import app.rank.data.RankListErrorEmptyData as RankListErrorEmpty
import app.rank.data.RankListItemData as RankListItem
import app.rank.data.RankListResult
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.R as CommonR
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateFormatUtils
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.RankListErrorEmptyType
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.viewmodel.RankViewModelFactory
import dimen.DimenUtils
import rank.databinding.FragmentRankListBinding
import resource.ResourceUtils
import toast.ToastUtils

/**
 * Acts as the RankItemDisplayConfig for RankListAdapter, so list rows and header rows decide flag
 * and currency icon by the same range and scoreType rules.
 */
class RankListFragment : BaseFragment(R.layout.fragment_rank_list), RankListAdapter.RankItemDisplayConfig {

    companion object {
        /**
         * Defaults used when arguments are missing. Range 3 takes the branch with country flags
         * and the global avatar backgrounds, and type 1 takes the gift header images.
         */
        private const val DEFAULT_RANGE = 3
        private const val DEFAULT_TYPE = 1
        private const val DEFAULT_TIME = 0
    }

    private val binding by viewBinding(FragmentRankListBinding::bind)

    private var range: Int = DEFAULT_RANGE
    private var type: Int = DEFAULT_TYPE
    private var time: Int = DEFAULT_TIME
    /**
     * Starts as construction time; parseIntent or reloadDataByChangeTime replaces it before any
     * request uses it.
     */
    private var selectedTimestamp: Long = System.currentTimeMillis()
    /**
     * Stays null until parseIntent or reloadDataByChangeTime sets a formatted date, and is passed
     * to the view model as given.
     */
    private var selectedBoardDate: String? = null
    /**
     * Makes parseIntent run once, so argument values cannot later overwrite a range, timestamp or
     * date already set through the public methods.
     */
    private var argumentsParsed = false

    /**
     * Kept only so needShowDiamond can read the latest scoreType; it is null before the first
     * result.
     */
    private var rankListResult: RankListResult? = null

    /**
     * Full latest list, not only the tail shown in the RecyclerView; the avatar click listeners
     * read positions 0 to 2 from it.
     */
    private var rankList: List<RankListItem> = mutableListOf()

    // 主列表Adapter
    private val listAdapter by lazy {
        MultiTypeListAdapter(RankItemDiffCallback())
    }

    // 创建ViewModel
    private val rankListViewModel by viewModels<RankListViewModel> {
        RankViewModelFactory()
    }

    // 解析传递过来的数据
    private fun parseIntent() {
        if (argumentsParsed) return
        argumentsParsed = true
        // If arguments are null or lack a key, each field falls back to its default, so a fragment
        // made without arguments still loads the default board.
        range = arguments?.getInt("range", DEFAULT_RANGE) ?: DEFAULT_RANGE
        type = arguments?.getInt("type", DEFAULT_TYPE) ?: DEFAULT_TYPE
        time = arguments?.getInt("time", DEFAULT_TIME) ?: DEFAULT_TIME
        selectedTimestamp = arguments?.getLong("timeStamp", System.currentTimeMillis()) ?: System.currentTimeMillis()
        // The board date is always derived from the timestamp here; reloadDataByChangeTime can
        // later replace both with a pair the caller supplies.
        selectedBoardDate = DateFormatUtils.yymmddStr(selectedTimestamp)
    }

    override fun initViews() {
        // Must run before updateUIStyleByType(type) below, so the header style uses the argument
        // type and not the default.
        parseIntent()
        // Each item class gets its own binder: real rows use RankListAdapter, and the single
        // placeholder item from showEmpty or showError uses the error binder.
        listAdapter.register(RankListItem::class.java, RankListAdapter(requireActivity()).apply {
            rankFragment = this@RankListFragment
        })
        listAdapter.register(RankListErrorEmpty::class.java, RankListErrorEmptyBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = listAdapter
        // 初始的样式是按type类型来定义的
        updateUIStyleByType(type)
        // 下拉刷新
        binding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh re-requests with the current fields; resultGetRankList calls
        // finishRefresh to end the spinner.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        // 适配我的信息
        val avatarSize = DimenUtils.dp2px(35, requireContext())
        // Forces the user's avatar to 35dp square, converted to pixels for this context's density.
        val lp = binding.myRank.ivAvatar.layoutParams
        lp.width = avatarSize
        lp.height = avatarSize
        binding.myRank.ivAvatar.layoutParams = lp

        // 点击前三名：直播中进入房间，否则打开个人主页
        binding.topThree.ivAvatar1.setOnClickListener {
            // First place is index 0 of the full list. A non-null extraValue is read as a room id
            // and opens the room; otherwise the user's profile opens. This matches the live mark
            // in updateTopItem.
            if (rankList.isEmpty()) return@setOnClickListener
            val extraValue = rankList[0].extraValue
            if (extraValue != null) {
                val roomId = extraValue.toLong()
                Router.config.run {
                    val request = Router.createRequest(requireActivity(), "/room")
                    request.intent.putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from)
                    )
                    request.route()
                }
            } else {
                Router.config.run {
                    val request = Router.createRequest(requireActivity(), "/userProfile")
                    request.intent.putExtra("extra_uid", rankList[0].uid)
                    request.route()
                }
            }
        }
        binding.topThree.ivAvatar2.setOnClickListener {
            // A size of 1 or less means there is no second place, so the tap does nothing.
            if (rankList.size <= 1) return@setOnClickListener
            val extraValue = rankList[1].extraValue
            if (extraValue != null) {
                val roomId = extraValue.toLong()
                Router.config.run {
                    val request = Router.createRequest(requireActivity(), "/room")
                    request.intent.putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from)
                    )
                    request.route()
                }
            } else {
                Router.config.run {
                    val request = Router.createRequest(requireActivity(), "/userProfile")
                    request.intent.putExtra("extra_uid", rankList[1].uid)
                    request.route()
                }
            }
        }
        binding.topThree.ivAvatar3.setOnClickListener {
            // A size of 2 or less means there is no third place, so the tap does nothing.
            if (rankList.size <= 2) return@setOnClickListener
            val extraValue = rankList[2].extraValue
            if (extraValue != null) {
                val roomId = extraValue.toLong()
                Router.config.run {
                    val request = Router.createRequest(requireActivity(), "/room")
                    request.intent.putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from)
                    )
                    request.route()
                }
            } else {
                Router.config.run {
                    val request = Router.createRequest(requireActivity(), "/userProfile")
                    request.intent.putExtra("extra_uid", rankList[2].uid)
                    request.route()
                }
            }
        }
    }

    override fun loadData() {
        // Nothing is returned here; the result arrives later through rankListState in
        // observeViewModel.
        rankListViewModel.getRankList(selectedTimestamp, selectedBoardDate, range, type, time)
    }

    override fun observeViewModel() {
        // Bound to the view lifecycle, so results that arrive after the view is destroyed are not
        // applied. The scroll to the top is posted 200 ms later, so it runs after the submitted
        // list has been applied.
        rankListViewModel.rankListState.observe(viewLifecycleOwner) {
            resultGetRankList(it!!)
            binding.recyclerView.postDelayed(scrollTopRunnable, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes any pending scroll when the view is destroyed, so the delayed runnable cannot
        // touch the binding of a destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.recyclerView.removeCallbacks(scrollTopRunnable)
            }
        })
    }

    private val scrollTopRunnable = Runnable {
        // Skips the scroll if the fragment is no longer ready when the delayed post runs.
        if (!isFragmentReady()) return@Runnable
        binding.recyclerView.scrollToPosition(0)
    }

    private fun resultGetRankList(result: RankListResult) {
        // Called first, so the refresh spinner stops on success, empty and error alike.
        binding.refreshLayout.finishRefresh()
        rankListResult = result
        rankList = result.rankList
        val rankListSize = rankList.size
        // This local shadows the field with the same list, so the code below reads the new result
        // either way.
        val rankList = result.rankList
        // 前三用上面显示
        if (rankListSize <= 3) {
            // 前三只有0，1，2
            updateTopThreeItems(rankList)
            listAdapter.submitList(ArrayList())
        } else {
            updateTopThreeItems(rankList.subList(0, 3))
            listAdapter.submitList(rankList.subList(3, rankListSize))
        }
        updateMineItem(result.mineRankInfo)
        // A failed result with no items replaces the list with the network-error placeholder. A
        // failed result that still has items keeps them and only shows a toast.
        if (!result.enabled) {
            // 请求失败且没有数据时显示错误页，否则提示网络错误
            if (rankList.isNullOrEmpty()) {
                showError()
                return
            } else {
                ToastUtils.show(AppR.string.common_net_error, 0)
                return
            }
        }
        // An enabled result with no items shows the empty placeholder in place of the empty list
        // submitted above.
        if (rankListSize <= 0) {
            showEmpty()
            return
        }
    }

    // 显示ErrorEmpty
    private fun showEmpty() {
        // The list is replaced by one placeholder item; the header still shows the cleared slots
        // set by updateTopThreeItems.
        val data = mutableListOf<DiffableItem>()
        data.add(RankListErrorEmpty(RankListErrorEmptyType.ListEmpty))
        listAdapter.submitList(data)
    }

    private fun showError() {
        val data = mutableListOf<DiffableItem>()
        data.add(RankListErrorEmpty(RankListErrorEmptyType.NetError))
        listAdapter.submitList(data)
    }

    private fun updateItemUserInfo(userInfo: UserInfo?, image: NetworkImageView, text: TextView) {
        // A null userInfo clears the name, and a null or empty url falls back to the default
        // avatar.
        text.text = userInfo?.name
        if (userInfo?.url.isNullOrEmpty()) {
            image.setActualImageResource(CommonR.drawable.common_default_avatar_ic)
        } else {
            image.setImageUrl(userInfo?.url)
        }
    }

    private fun updateMineItem(mineRankInfo: RankListItem?) {
        // Without mine info, a placeholder item for the logged-in uid is shown, so the bottom row
        // is still filled.
        val item = mineRankInfo ?: RankListItem(AccountModule.uid)
        // 添加国家旗帜图片
        if (!canShowCountryFlag()) {
            binding.myRank.ivNationalFlag.isVisible = false
        } else {
            binding.myRank.ivNationalFlag.isVisible = true
            binding.myRank.ivNationalFlag.setImageUrl(item.countryFlag)
        }
        // A rankIndex of 0 or less shows the "no ranking" text in place of a number.
        binding.myRank.rankText.text = if (item.rankIndex > 0) {
            item.rankIndex.toString()
        } else {
            ResourceUtils.getString(R.string.rank_no_ranking)
        }

        // Same currency rule as the header and list rows: diamond only when needShowDiamond is
        // true, otherwise the coin icon.
        val icon = if (needShowDiamond()) R.drawable.rank_diamond_ic else CommonR.drawable.common_coin_24_ic
        binding.myRank.valueText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        binding.myRank.valueText.text = item.rankScore.toString()
        updateItemUserInfo(item.userInfo, binding.myRank.ivAvatar, binding.myRank.tvNickname)
    }

    private fun updateTopItem(
        item: RankListItem?,
        icon: NetworkImageView,
        title: TextView,
        subtitle: TextView,
        cover: NetworkImageView,
        liveMarkOne: RankLiveMark
    ) {
        // An empty slot hides subtitle and flag with INVISIBLE, so the header keeps its layout,
        // while the live mark is removed with GONE.
        if (item == null) {
            title.text = ""
            icon.setImageUrl(null)
            subtitle.isInvisible = true
            cover.isInvisible = true
            liveMarkOne.isGone = true
            return
        }
        subtitle.isVisible = true
        // A filled slot uses GONE for the flag when flags are off, unlike the empty-slot case
        // above.
        if (!canShowCountryFlag()) {
            cover.isGone = true
        } else {
            cover.isVisible = true
            cover.setImageUrl(item.countryFlag)
        }
        val drawable = if (needShowDiamond()) R.drawable.rank_diamond_ic else CommonR.drawable.common_coin_24_ic
        subtitle.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        subtitle.text = item.rankScore.toString()
        updateItemUserInfo(item.userInfo, icon, title)
        // The live mark shows exactly when extraValue is non-null, the same test the avatar click
        // uses to open a room.
        liveMarkOne.isGone = item.extraValue == null
    }

    private fun updateTopThreeItems(rankList: List<RankListItem>) {
        val rankListSize = rankList.size
        // Missing positions become null, and updateTopItem clears those slots.
        val one = if (rankListSize > 0) rankList[0] else null
        val two = if (rankListSize > 1) rankList[1] else null
        val three = if (rankListSize > 2) rankList[2] else null
        updateTopItem(one, binding.topThree.ivAvatar1, binding.topThree.tvNickname1, binding.topThree.tvValue1, binding.topThree.ivNationalFlag1, binding.topThree.liveMark1)
        updateTopItem(two, binding.topThree.ivAvatar2, binding.topThree.tvNickname2, binding.topThree.tvValue2, binding.topThree.ivNationalFlag2, binding.topThree.liveMark2)
        updateTopItem(three, binding.topThree.ivAvatar3, binding.topThree.tvNickname3, binding.topThree.tvValue3, binding.topThree.ivNationalFlag3, binding.topThree.liveMark3)
    }

    /**
     * 重新绑定数据，需要更改当前展示的时间数据
     * @param selectedTimestamp 当前更改的时间戳
     * @param yymmddStr 对应的日期字符串
     */
    fun reloadDataByChangeTime(selectedTimestamp: Long, yymmddStr: String) {
        // parseIntent runs first, so a later first call from initViews cannot overwrite the
        // timestamp and date set here. Before the view exists, the new values are only stored.
        parseIntent()
        this.selectedTimestamp = selectedTimestamp
        selectedBoardDate = yymmddStr
        // 判断当前的View是否准备完毕
        if (!isViewCreated()) {
            return
        }
        loadData()
    }

    /**
     * 根据排行榜的范围来更新UI
     */
    fun updateUIStyleByRange(range: Int) {
        // Same order as in reloadDataByChangeTime: parse first, then override. Before the view
        // exists, only the field changes.
        parseIntent()
        this.range = range
        // 判断当前的View是否准备完毕
        if (!isViewCreated()) {
            return
        }
        // 改变头部
        if (range == 0 || range == 3) {
            // Ranges 0 and 3 use the global backgrounds; every other value uses the other set.
            // This is the same split canShowCountryFlag uses.
            binding.topThree.ivAvatarBg1.setImageResource(R.drawable.rank_global_avatar_1_bg)
            binding.topThree.ivAvatarBg2.setImageResource(R.drawable.rank_global_avatar_2_bg)
            binding.topThree.ivAvatarBg3.setImageResource(R.drawable.rank_global_avatar_3_bg)
        } else {
            binding.topThree.ivAvatarBg1.setImageResource(R.drawable.rank_ksa_avatar_1_bg)
            binding.topThree.ivAvatarBg2.setImageResource(R.drawable.rank_ksa_avatar_2_bg)
            binding.topThree.ivAvatarBg3.setImageResource(R.drawable.rank_ksa_avatar_3_bg)
        }
        // 加载数据
        loadData()
    }

    /**
     * 根据排行榜的类型来更新UI
     */
    fun updateUIStyleByType(type: Int) {
        // Unlike the other two public methods, this does not call parseIntent. initViews calls it
        // with the parsed type to apply the first style.
        this.type = type
        // 判断当前的View是否准备完毕
        if (!isViewCreated()) {
            return
        }
        // 改变头部
        binding.topThree.ivTopBg.setImageResource(
            when (type) {
                // Type 1 picks the gift header, type 2 the star header, and any other value the
                // party header. The avatar placeholder below follows the same mapping.
                1 -> R.drawable.rank_top_gift_bg_1
                2 -> R.drawable.rank_top_star_bg_1
                else -> R.drawable.rank_top_party_bg_1
            }
        )
        val topDefaultImage = when (type) {
            1 -> R.drawable.rank_top_gift_avatar_holder_ic
            2 -> R.drawable.rank_top_star_avatar_holder_ic
            else -> R.drawable.rank_top_party_avatar_holder_ic
        }
        // All three top avatars share the type's placeholder, which is shown while an image loads
        // or when the url is null.
        binding.topThree.ivAvatar1.setDefaultImageResId(topDefaultImage)
        binding.topThree.ivAvatar2.setDefaultImageResId(topDefaultImage)
        binding.topThree.ivAvatar3.setDefaultImageResId(topDefaultImage)
        // 加载数据
        loadData()
    }

    fun getRankItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
    }

    override fun canShowCountryFlag(): Boolean {
        // Only ranges 0 and 3 show flags; every other range hides them.
        return range == 0 || range == 3
    }

    override fun needShowDiamond(): Boolean {
        // 只有当scoreType==1的时候才会显示diamond，其它情况都是金币
        return rankListResult?.scoreType == 1
    }
}
