/*
 * Shows the user's rocket reward records in a vertical list inside a pull-to-refresh layout that
 * also pages on load-more. initViews wires the adapter, the footer colour and the refresh
 * callbacks, and loadData starts the first refresh. Both refresh and load-more go through the view
 * model's loadPage. Each update of recordsLiveData goes into the adapter and ends both loading
 * indicators. The view model's page counter and records list are state that this fragment resets
 * directly.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rocket.RocketRewardRecord
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.FragmentRocketRecordMyBinding
import com.lanlatix.weparty.game.rocket.adapter.RocketRecordItemViewBinder
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordsViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RocketRecordMyFragment : BaseFragment(R.layout.fragment_rocket_record_my) {

    // Styles the footer once the refresh layout has been attached to a window.
    private class RefreshFooterAttachListener(
        private val layout: SmartRefreshLayout,
        private val fragment: RocketRecordMyFragment
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing the listener first means the footer is styled only on the first attach, not
            // again after a later detach and reattach.
            layout.removeOnAttachStateChangeListener(this)
            val footer = fragment.binding.refreshLayout.refreshFooter
            if (footer is ClassicsFooter) {
                footer.setAccentColor(Color.WHITE)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    private val binding by viewBinding { FragmentRocketRecordMyBinding.bind(it) }

    private val recordsViewModel by viewModels<RocketRecordsViewModel> {
        GameViewModelFactory()
    }
    private val listAdapter by lazy { MultiTypeListAdapter<RocketRewardRecord>() }

    override fun initViews() {
        super.initViews()
        listAdapter.register(RocketRewardRecord::class.java, RocketRecordItemViewBinder())
        binding.recordRv.adapter = listAdapter
        binding.recordRv.layoutManager =
            LinearLayoutManager(binding.recordRv.context, RecyclerView.VERTICAL, false)
        val smartRefreshLayout = binding.refreshLayout
        // The footer gets its white accent now if the layout is already attached, otherwise when
        // it is first attached.
        if (smartRefreshLayout.isAttachedToWindow) {
            (binding.refreshLayout.refreshFooter as? ClassicsFooter)?.setAccentColor(Color.WHITE)
        } else {
            smartRefreshLayout.addOnAttachStateChangeListener(
                RefreshFooterAttachListener(
                    smartRefreshLayout,
                    this
                )
            )
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        recordsViewModel.recordsLiveData.observe(viewLifecycleOwner) {
            // Both indicators are finished on every update, because the new list may come from
            // either a refresh or a load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            listAdapter.submitList(it)
        }
    }

    private fun loadMoreData() {
        // When the returned LiveData emits true, no more data is expected, so the footer stops
        // offering load-more. The rows themselves arrive through recordsLiveData.
        recordsViewModel.loadPage().observe(viewLifecycleOwner) {
            if (it) {
                binding.refreshLayout.setNoMoreData(true)
            }
        }
    }

    private fun refreshData() {
        // The page is set to 1 and the list is cleared before loadPage, so the reload begins at
        // the first page with no old rows left over.
        recordsViewModel.page = 1
        recordsViewModel.records.clear()
        recordsViewModel.loadPage()
    }

    companion object

}
