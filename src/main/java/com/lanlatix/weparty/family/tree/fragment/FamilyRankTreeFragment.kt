/*
 * Shows this week's family ranking as a vertical list, fetched for today's date and the signed-in
 * user's family. initViews registers the row binder and attaches the adapter to the list. loadData
 * then requests the board from a view model scoped to the host activity and observes the result.
 * The ranked entries are submitted when present; otherwise the items are replaced by a single
 * empty-list placeholder, both for an empty list and for a failed request.
 */
package com.lanlatix.weparty.family.tree.fragment

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import app.family.model.FamilyEmptyListItem
import app.family.model.RankFamilyInfo
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DateFormatUtils
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFamilyRankBinding
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import family.factory.FamilyViewModelFactory
import family.rank.adapters.FamilyTreeRankAdapter

class FamilyRankTreeFragment : BaseFragment(R.layout.fragment_family_rank) {

    private val rankListAdapter: MultiTypeListAdapter<RankFamilyInfo> by createLazy { MultiTypeListAdapter<RankFamilyInfo>() }

    private val binding: FragmentFamilyRankBinding by viewBinding(FragmentFamilyRankBinding::bind)
    /**
     * Scoped to the host activity, so other fragments in that activity share this instance; the
     * factory is used only when none exists yet.
     */
    private val familyRankViewModel: FamilyRankTreeViewModel by activityViewModels<FamilyRankTreeViewModel> {
        FamilyViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        rankListAdapter.register(RankFamilyInfo::class.java, FamilyTreeRankAdapter())
        with(binding.rankList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = rankListAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun refreshData() {
        val currentDate = DateFormatUtils.yymmddStr(System.currentTimeMillis())
        // This is null when the profile or its family info is missing, and it is passed on
        // unchanged.
        val familyId = ProfileModule.getSelfInfo()?.familyInfo?.id
        // The observer is bound to the fragment's own lifecycle rather than its view's lifecycle.
        familyRankViewModel.getWeeklyRankBoard(currentDate, familyId).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    if (result.data.rankInfoList.isEmpty()) {
                        showEmptyView()
                    } else {
                        rankListAdapter.submitList(result.data.rankInfoList)
                    }
                }
                is Result2.Failed -> {
                    showEmptyView()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyView() {
        val list = ArrayList<Any>()
        // FamilyEmptyListItem is added to a RankFamilyInfo list, so it goes through the RankFamilyInfo
        // registration rather than a type of its own.
        list.add(FamilyEmptyListItem(0))
        // Items are replaced directly instead of through submitList, hence the full
        // notifyDataSetChanged call that follows.
        rankListAdapter.items = list
        rankListAdapter.notifyDataSetChanged()
    }
}
