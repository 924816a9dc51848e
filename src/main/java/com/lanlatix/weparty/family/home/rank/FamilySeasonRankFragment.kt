/*
 * Shows a family ranking for one season, with arrows to step back through earlier seasons. The
 * starting season comes from the fragment arguments and is also the highest season that can be
 * shown. Each arrow tap or data load goes through showSeason, which updates the arrows and title
 * and then calls refreshRank. refreshRank observes the view model's LiveData for that season. It
 * turns a successful result into a top-three block plus single rows, and passes the user's own
 * family entry to MyFamilyRankComp.
 */
package com.lanlatix.weparty.family.home.rank

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.detail.adapter.FamilyEmptyStateBinder
import com.lanlatix.weparty.family.home.comp.MyFamilyRankComp
import com.lanlatix.weparty.family.home.rank.adapter.FriendRankItemBinder
import com.lanlatix.weparty.family.home.rank.adapter.FamilyTop3RankViewBinder as FamilyRankInfoListBinder
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import app.common.base.Result2
import app.common.base.lazyNone
import family.binding.ContentRankBinding
import family.factory.FamilyViewModelFactory
import app.family.model.FamilyEmptyListItem
import app.family.model.RankFamilyInfo as FamilyRankInfo
import app.family.model.FamilyRankInfoList
import resource.ResourceUtils

class FamilySeasonRankFragment : BaseFragment(R.layout.fragment_family_season_rank), FamilyClickListener {

    companion object {
        private const val MIN_SEASON = 1
    }

    private val familySeasonViewModel by viewModels<FamilySeasonViewModel> { FamilyViewModelFactory() }
    private val binding: ContentRankBinding by viewBinding(ContentRankBinding::bind)
    /**
     * One adapter serves the whole fragment; every refresh replaces its full item list instead of
     * appending to it.
     */
    private val adapter by lazyNone { BaseListAdapter() }
    private lateinit var myFamilyRankComp: MyFamilyRankComp

    // 点击选择的赛季
    private var currentSeason = 1
    // 可查看的最大赛季
    private var maxSeason = 1
    private var seasonRankLiveData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives MIN_SEASON and missing arguments give 1. Because maxSeason starts at
        // the same value, passing 4 opens season 4 with only the back arrow shown.
        val season = arguments?.getInt("family_season", MIN_SEASON) ?: 1
        currentSeason = season
        maxSeason = season
    }

    override fun initComponents() {
        super.initComponents()
        // This field is lateinit and refreshRank's observer calls bindRankInfo on it, so it must
        // be set before the first successful result arrives.
        myFamilyRankComp = MyFamilyRankComp(this, binding.myFamilyRank).apply {
            this.registerLifecycle()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.rankList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Every item that refreshRank or showEmptyView puts into the list must be one of these
        // three registered classes.
        adapter.register(FamilyRankInfoList::class.java, FamilyRankInfoListBinder(this))
        adapter.register(FamilyRankInfo::class.java, FriendRankItemBinder(this))
        adapter.register(FamilyEmptyListItem::class.java, FamilyEmptyStateBinder())
        binding.rankList.adapter = adapter

        // The arrows change the season without a bounds check. currentSeason stays within
        // 1..maxSeason only because showSeason hides whichever arrow has reached its limit.
        binding.startSwitchIv.setOnClickListener {
            --currentSeason
            showSeason(currentSeason)
        }
        binding.endSwitchIv.setOnClickListener {
            ++currentSeason
            showSeason(currentSeason)
        }
    }

    override fun loadData() {
        super.loadData()
        showSeason(currentSeason)
    }

    private fun refreshRank() {
        // Each call drops the observer of the previously requested season before observing the
        // LiveData returned for this season, so only the shown season updates the list.
        seasonRankLiveData?.removeObservers(viewLifecycleOwner)
        val seasonRank = familySeasonViewModel.getSeasonRank(currentSeason)
        seasonRankLiveData = seasonRank
        seasonRank.observe(viewLifecycleOwner, Observer { result ->
            if (result is Result2.Success) {
                val rankInfoList = result.data.rankList
                if (rankInfoList.isEmpty()) {
                    showEmptyView()
                } else {
                    val items = arrayListOf<Any>()
                    val itemSize = rankInfoList.size
                    // With 5 entries, the first 3 go into one FamilyRankInfoList block and entries
                    // 4 and 5 become their own rows. With 2 entries, both go into the block and no
                    // rows follow.
                    if (itemSize < 3) {
                        val myList = rankInfoList.subList(0, rankInfoList.size)
                        items.add(FamilyRankInfoList(myList))
                    } else {
                        val myList = rankInfoList.subList(0, 3)
                        items.add(FamilyRankInfoList(myList))
                        items.addAll(rankInfoList.subList(3, rankInfoList.size))
                    }
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }

                // This runs on every success, even when the list is empty. On failure it is
                // skipped, so the component keeps showing the last data it received.
                myFamilyRankComp.bindRankInfo(result.data.myFamilyRank)
            } else if (result is Result2.Failed) {
                showEmptyView()
            }
        })
    }

    private fun showEmptyView() {
        val items = arrayListOf<Any>()
        // The list is replaced with a single empty-state item, which drops any rows from the
        // previously shown season.
        items.add(FamilyEmptyListItem(0))
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun showSeason(season: Int) {
        // Example: with maxSeason 3, season 1 shows only the forward arrow, season 2 shows both,
        // and season 3 shows only the back arrow.
        binding.startSwitchIv.isVisible = season != 1
        binding.endSwitchIv.isVisible = season != maxSeason
        binding.seasonTv.text = ResourceUtils.getString(R.string.family_season_num, season)
        refreshRank()
    }

    override fun onFamilyClick(familyId: Long) {
        // If the fragment is no longer attached, activity is null and the tap is ignored.
        activity?.let {
            with(Router.createRequest(it, "/family/home")) {
                intent.putExtra("family_id", familyId)
                route()
            }
        }
    }

    override fun onClickInviteFriendJoinFamily(familyId: Long) {}
}
