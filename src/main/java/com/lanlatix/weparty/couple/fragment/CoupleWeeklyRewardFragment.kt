/*
 * Shows the couple weekly reward tab: a one-column list of reward rows, plus the couple's own rank
 * score taken from selfRankInfo. newInstance sets selfRankInfo directly on the new fragment, and
 * onCreate runs Router injection, which fills userUid from the "extra_uid" argument. initViews
 * attaches the lazily built layout manager and adapter to the RecyclerView and registers the row
 * binder. loadData observes the reward request of the activity-scoped CoupleViewModel and turns
 * each returned entry into a CoupleWeeklyRewardListData row.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleFriendGridItemDecoration
import com.lanlatix.weparty.couple.adapter.WeeklyRewardViewBinder
import com.lanlatix.weparty.couple.data.CoupleWeeklyRewardListData
import com.lanlatix.weparty.couple.data.DiffableItem
import com.lanlatix.weparty.couple.databinding.FragmentCoupleWeeklyRewardBinding
import com.lanlatix.weparty.couple.dialog.CoupleWeekRewardDialog
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.data.SelfRankInfo
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import common.DiffableItemCallback

class CoupleWeeklyRewardFragment : BaseFragment(R.layout.fragment_couple_weekly_reward) {

    /**
     * Filled by Router injection in onCreate, and stays 0 when no "extra_uid" argument is present.
     */
    var userUid = 0L

    companion object {
        /** The weekly reward tab, showing [selfRankInfo]'s score (the couple's own rank, if any). */
        fun newInstance(selfRankInfo: SelfRankInfo?): CoupleWeeklyRewardFragment =
            CoupleWeeklyRewardFragment().also { it.selfRankInfo = selfRankInfo }
    }

    private val binding: FragmentCoupleWeeklyRewardBinding by viewBinding(FragmentCoupleWeeklyRewardBinding::bind)
    /**
     * Scoped to the activity, so it shares one CoupleViewModel instance with other fragments of
     * that activity that request it the same way.
     */
    private val coupleViewModel: CoupleViewModel by viewModels({ requireActivity() }, factoryProducer = { CoupleViewModelFactory() })

    /**
     * A grid with a span count of 1, so rows stack in a single vertical column.
     */
    private val gridLayoutManager by lazyNone {
        GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
    }

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<DiffableItem>(DiffableItemCallback())
    }

    @JvmField
    var selfRankInfo: SelfRankInfo? = null
    /**
     * Backing list that is rebuilt on each successful load; the adapter only ever receives copies
     * of it.
     */
    private val dataListAll = mutableListOf<DiffableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        binding.rv.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(CoupleFriendGridItemDecoration())
            itemAnimator = null
        }
        listAdapter.register(CoupleWeeklyRewardListData::class.java, WeeklyRewardViewBinder())

        binding.ivQuestion.setOnClickListener {
            CoupleWeekRewardDialog().show(childFragmentManager)
        }

        if (selfRankInfo != null) {
            binding.tvCPLoveValue.text = selfRankInfo?.rankScore.toString()
        }
    }

    override fun loadData() {
        super.loadData()

        coupleViewModel.getCpUserLevelRewards().observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                // A success whose inner data is null leaves the current list as it is.
                val data = result.data.data ?: return@observe
                dataListAll.clear()
                for (item in data) {
                    dataListAll.add(CoupleWeeklyRewardListData(item))
                }

                // Every success rebuilds the list and submits a copy of it, so
                // a repeated emission replaces the items.
                listAdapter.submitList(dataListAll.toList())
            }
        }
    }
}
