/*
 * Shows the family reward list on the rank tree screen, using weekly config from a view model
 * shared with the host activity. initViews registers the row adapter and attaches the list, and
 * loadData then starts observing the config. A success with rewards submits them to the list. An
 * empty reward list or a failure replaces the items with one empty placeholder.
 */
package com.lanlatix.weparty.family.tree.fragment

import family.rank.adapters.FamilyRankRewardAdapter
import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import app.common.base.Result2
import app.common.base.lazyNone
import databinding.FragmentFamilyRankBinding
import family.factory.FamilyViewModelFactory
import app.family.model.FamilyEmptyListItem
import app.family.model.FamilyRewardInfo

class FamilyRankRewardFragment : BaseFragment(R.layout.fragment_family_rank) {

    private val binding by viewBinding(FragmentFamilyRankBinding::bind)

    /**
     * Scoped to the activity, so this fragment reads the same view model instance as its host.
     */
    private val familyRankTreeViewModel by activityViewModels<FamilyRankTreeViewModel> {
        FamilyViewModelFactory()
    }

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<FamilyRewardInfo>()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(FamilyRewardInfo::class.java, FamilyRankRewardAdapter())
        binding.rankList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun refreshData() {
        // The observer is bound to the view lifecycle and stops when the view is destroyed.
        // Result2 states other than Success and Failed are ignored.
        familyRankTreeViewModel.weeklyConfig.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                if (it.data.familyRewardInfo.isEmpty()) {
                    showEmptyView()
                } else {
                    listAdapter.submitList(it.data.familyRewardInfo)
                }
            } else if (it is Result2.Failed) {
                showEmptyView()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyView() {
        // items is assigned directly rather than through submitList, so the adapter is told to
        // redraw everything.
        listAdapter.items = ArrayList<FamilyEmptyListItem>().apply {
            add(FamilyEmptyListItem(0))
        }
        listAdapter.notifyDataSetChanged()
    }
}
