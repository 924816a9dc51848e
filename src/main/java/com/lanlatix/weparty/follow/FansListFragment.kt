/*
 * Shows a pull-to-refresh list of fans loaded through FollowViewModel. The first load starts in
 * onViewCreated, and each pull on the refresh layout calls getFansList again. Each result posted
 * to _userFans reaches the observer, which stops the refresh spinner and turns the result into
 * rows for one MultiTypeListAdapter. A success with data becomes FansItemData rows, while an empty
 * success or any other result becomes a single placeholder row. onResume reports a page-show
 * statistics event.
 */
package com.lanlatix.weparty.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2 as LoadResult
import app.common.base.lazyNone as createLazy
import app.follow.adapter.FansViewBinder
import app.follow.adapter.RelationEmptyErrorBinder
import app.follow.model.FansItemData
import app.follow.model.ItemData
import app.follow.model.RelationEmptyErrorItem
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.follow.databinding.FragmentFansListBinding
import com.lanlatix.weparty.follow.stat.FansFollowListStatEvent
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType
import room.chatop.diff.ChatOpDiffCallback

class FansListFragment : BaseFragment(R.layout.fragment_fans_list) {
    private val binding by viewBinding(FragmentFansListBinding::bind)
    private val followViewModel by viewModels<FollowViewModel> { FollowViewModelFactory() }
    /**
     * One adapter holds both fan rows and placeholder rows, and ChatOpDiffCallback decides how
     * rows change between submitted lists.
     */
    private val listAdapter: MultiTypeListAdapter<ItemData> by createLazy { MultiTypeListAdapter(ChatOpDiffCallback()) }

    private fun refreshData() {
        followViewModel.getFansList()
    }

    override fun initViews() {
        super.initViews()
        // The adapter picks a binder by item class, so both classes must be registered before any
        // list is submitted.
        listAdapter.register(FansItemData::class.java, FansViewBinder())
        listAdapter.register(RelationEmptyErrorItem::class.java, RelationEmptyErrorBinder())
        // The list only gets its adapter and layout manager while the fragment is attached to an
        // activity.
        activity?.let {
            binding.rvFans.apply {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(it)
            }
        }
        binding.refreshLayout.apply {
            setOnRefreshListener { refreshData() }
            // Only pull-to-refresh is enabled, and each refresh reloads the whole list.
            setEnableLoadMore(false)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel._userFans.observe(viewLifecycleOwner) {
            // The spinner is stopped for every result, so a failed load does not leave it
            // spinning.
            binding.refreshLayout.finishRefresh()
            val items = mutableListOf<FansItemData>()
            when (it) {
                is LoadResult.Success -> {
                    // An empty success shows a FansEmpty placeholder instead of a blank list.
                    if (it.data.isEmpty()) {
                        showEmpty()
                    } else {
                        for (item in it.data) {
                            items.add(FansItemData(item))
                        }
                        listAdapter.submitList(items)
                    }
                }
                else -> {
                    showError()
                }
            }
        }
    }

    private fun showEmpty() {
        // Submitting a one-item list replaces all current fan rows with the placeholder.
        listAdapter.submitList(mutableListOf<RelationEmptyErrorItem>().apply { add(RelationEmptyErrorItem(RelationEmptyErrorType.FansEmpty)) })
    }

    private fun showError() {
        listAdapter.submitList(mutableListOf<RelationEmptyErrorItem>().apply { add(RelationEmptyErrorItem(RelationEmptyErrorType.NetError)) })
    }

    override fun onResume() {
        super.onResume()
        // The event is reported on every resume, so returning to this page counts as another show.
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).apply {
            pageValue.set(FansFollowListStatEvent.Page.FAN)
            report()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData()
    }
}
