/*
 * Shows recharge records in a RecyclerView with pull-to-refresh, fed from a WalletViewModel.
 * initViews registers two item binders on one multi-type adapter, sets a linear layout with edge
 * spacing and turns off load-more. loadData and each pull-to-refresh call getRechargeRecordList.
 * The observer in observeViewModel stops the refresh spinner, then replaces the whole adapter list
 * with one of three things. A non-empty success gives the wrapped records, null or empty data
 * gives a single empty-state row, and any non-success result gives a single net-error row.
 */
package com.lanlatix.weparty.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.weparty.wallet.databinding.FragmentRechargeHistoryBinding
import com.lanlatix.weparty.wallet.view.OrderHistoryListErrorEmptyViewBinder
import com.lanlatix.weparty.wallet.view.RechargeHistoryViewBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import app.common.base.Result2 as Result
import app.common.base.lazyNone as fastLazy
import recycler.decoration.EdgeSpacingDecoration
import wallet.list.OrderHistoryListErrorEmptyData
import wallet.list.RechargeHistoryListItemData

class RechargeHistoryFragment : BaseFragment(R.layout.fragment_recharge_history) {

    private val binding by viewBinding(FragmentRechargeHistoryBinding::bind)

    private val listAdapter: MultiTypeAdapter by fastLazy {
        MultiTypeAdapter(null)
    }

    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Both item types are registered before the observer sets any items, so the adapter has a
        // binder for every row it is given.
        listAdapter.register(RechargeHistoryListItemData::class.java, RechargeHistoryViewBinder())
        listAdapter.register(OrderHistoryListErrorEmptyData::class.java, OrderHistoryListErrorEmptyViewBinder())
        binding.rvRecharge.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(40f)))
        }
        // The list is only ever reloaded in full and has no paging.
        binding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh reloads the recharge records
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getRechargeRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getRechargeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner keeps updates tied to the fragment's view, which is
        // what binding refers to.
        walletViewModel.rechargeRecordList.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (result is Result.Success) {
                // A null list and an empty list both fall through the ?: to the empty-state row.
                result.data?.takeIf { it.isNotEmpty() }?.run {
                    val tempList = map { item ->
                        RechargeHistoryListItemData(item)
                    }
                    // The list is replaced rather than appended to, so a refresh does not
                    // duplicate rows.
                    listAdapter.items = tempList
                    listAdapter.notifyDataSetChanged()
                } ?: kotlin.run {
                    showListEmptyView()
                }
            } else {
                showNetErrorView()
            }
        }
    }

    private fun showListEmptyView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyData(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyData(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }

}
