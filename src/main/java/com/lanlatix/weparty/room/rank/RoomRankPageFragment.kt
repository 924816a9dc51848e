package com.lanlatix.weparty.room.rank

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import app.profile.api.ProfileLiveDataSource
import app.rank.data.MarkItem
import app.room.data.RankInfo
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentRoomRankPageBinding
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.rank.adapter.RoomRankAdapter
import com.lanlatix.weparty.room.rank.data.RoomRankType
import com.lanlatix.weparty.room.rank.viewmodel.RankListData
import com.lanlatix.weparty.room.rank.viewmodel.RoomRankInfoViewModel
import listener.ListenerFactory
import medal.MedalInfo

/**
 * One page of the room's contribution ranks (RoomRankMainDialogFragment's tabs): the board of
 * [current] (today, this week), or of [previous] (yesterday, last week) after the date switch.
 * The first three stand on the podium (RoomRankHeaderLayout), the rest are listed below
 * (RoomRankAdapter), and the user's own place and coins close the page.
 */
abstract class RoomRankPageFragment(
    private val current: RoomRankType,
    private val previous: RoomRankType,
) : BaseFragment(R.layout.fragment_room_rank_page), RoomMemberMarkListener {

    protected abstract val rankViewModel: RoomRankInfoViewModel

    private val binding: FragmentRoomRankPageBinding by viewBinding(FragmentRoomRankPageBinding::bind)

    private val rankAdapter = RoomRankAdapter()

    /** The board the page shows now. */
    private var shown = current

    private val medalSource: ProfileLiveDataSource? by lazyNone {
        MedalModule.createWallView(requireActivity())
    }

    private val markSource: ListenerFactory? by lazyNone {
        RankModule.observeRank(this)
    }

    override fun initViews() {
        binding.rankList.layoutManager = LinearLayoutManager(requireContext())
        binding.rankList.adapter = rankAdapter
        // The switch toggles between the two boards of the page.
        binding.dateSwitchIv.setOnClickListener {
            shown = if (shown == current) previous else current
            showDate()
            rankViewModel.getRoomRankList(shown)
        }
        showDate()
    }

    override fun observeViewModel() {
        rankViewModel.rankListData.observe(viewLifecycleOwner) { data ->
            val (type, result) = data.rankList
            // An answer for the board the page has switched away from is dropped.
            if (type != shown) return@observe
            when (result) {
                is Result2.Success -> showRanks(data, result.data)
                is Result2.Failed -> showRanks(data, emptyList())
            }
        }
    }

    override fun loadData() {
        rankViewModel.getRoomRankList(shown)
    }

    private fun showDate() {
        binding.dateTv.setText(
            when (shown) {
                RoomRankType.TODAY -> com.lanlatix.weparty.R.string.common_today
                RoomRankType.YESTERDAY -> com.lanlatix.weparty.R.string.common_yesterday
                RoomRankType.THIS_WEEK -> com.lanlatix.weparty.R.string.common_this_week
                RoomRankType.LAST_WEEK -> com.lanlatix.weparty.R.string.common_last_week
            }
        )
        // Backward from the current board, forward from the previous one.
        binding.dateSwitchIv.setImageResource(
            if (shown == current) R.drawable.room_rank_switch_date_backward_ic else R.drawable.room_rank_switch_date_forward_ic
        )
    }

    private fun showRanks(data: RankListData, ranks: List<RankInfo>) {
        binding.headerPanel.setTopList(List(3) { ranks.getOrNull(it) }, this)
        rankAdapter.setNewData(ranks.drop(3))
        binding.tvEmpty.isVisible = ranks.isEmpty()
        // rank 0: the user gave nothing on this board.
        binding.rankTv.text = if (data.rank > 0) getString(R.string.room_rank_no, data.rank) else "-"
        binding.tvRankCoin.text = data.coins.toString()
    }

    override fun getMedalList(userInfo: UserInfo, callback: (List<MedalInfo>?) -> Unit) {
        val source = medalSource
        if (source == null || !isViewCreated()) {
            callback(null)
            return
        }
        source.getProfileLive(userInfo).observe(viewLifecycleOwner) { callback(it) }
    }

    override fun getUserProfileMarkList(uid: Long, targetUid: List<Long>?, callback: (List<MarkItem>) -> Unit) {
        val source = markSource
        if (source == null || targetUid.isNullOrEmpty() || !isViewCreated()) {
            callback(emptyList())
            return
        }
        source.getUserProfileMarkList(uid, targetUid).observe(viewLifecycleOwner) { callback(it.orEmpty()) }
    }
}
