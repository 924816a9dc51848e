/*
 * Shows the list of users being followed, with pull-to-refresh. Loading starts in onViewCreated
 * and on each pull, both calling getFollowList on the view model. Results come back only through
 * the _userFollowedInfo observer, which ends the refresh spinner and replaces the adapter's whole
 * list. A successful non-empty result becomes one FollowItem row per entry, an empty success
 * becomes a single empty-state row, and any other result becomes a single network-error row. Each
 * resume reports a page-show statistic.
 */
package com.lanlatix.weparty.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.follow.adapter.FollowItemBinder
import app.follow.adapter.RelationEmptyErrorBinder
import app.follow.model.FollowItem
import app.follow.model.ItemData
import app.follow.model.RelationEmptyErrorItem
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.follow.databinding.FragmentFollowListBinding
import com.lanlatix.weparty.follow.stat.FansFollowListStatEvent
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType
import app.common.base.Result2
import room.chatop.diff.ChatOpDiffCallback

class FollowListFragment : BaseFragment(R.layout.fragment_follow_list) {

    private val binding by viewBinding(FragmentFollowListBinding::bind)

    /**
     * The lazy is not synchronized; every shown access runs in lifecycle or observer callbacks.
     */
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MultiTypeListAdapter<ItemData>(ChatOpDiffCallback())
    }

    private val followViewModel: FollowViewModel by viewModels { FollowViewModelFactory() }

    private fun refreshData() {
        followViewModel.getFollowList()
    }

    private fun showEmpty() {
        val list = mutableListOf<ItemData>()
        list.add(RelationEmptyErrorItem(RelationEmptyErrorType.FollowEmpty))
        // This replaces the whole list, so an earlier follow list is swapped for the single
        // empty-state row.
        listAdapter.submitList(list)
    }

    private fun showError() {
        val list = mutableListOf<ItemData>()
        list.add(RelationEmptyErrorItem(RelationEmptyErrorType.NetError))
        listAdapter.submitList(list)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(FollowItem::class.java, FollowItemBinder())
        listAdapter.register(RelationEmptyErrorItem::class.java, RelationEmptyErrorBinder())
        // The adapter and layout manager are attached only when the fragment has an activity.
        activity?.let { act ->
            binding.rvFollow.adapter = listAdapter
            binding.rvFollow.layoutManager = LinearLayoutManager(act)
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        // Load more stays off because the whole list arrives in one result.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel._userFollowedInfo.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            val list = mutableListOf<ItemData>()
            // Any result that is not Success, whatever its cause, is shown as a network error.
            if (result is Result2.Success) {
                if (result.data.isNotEmpty()) {
                    for (data in result.data) {
                        list.add(FollowItem(data))
                    }
                    listAdapter.submitList(list)
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    showEmpty()
                }
            } else {
                showError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, so returning to this page reports another show with page
        // FOLLOW.
        FansFollowListStatEvent(Action.SHOW).apply {
            page.set(FansFollowListStatEvent.Page.FOLLOW)
            report()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial load; its result reaches the list through the observer set up in
        // observeViewModel.
        refreshData()
    }
}
