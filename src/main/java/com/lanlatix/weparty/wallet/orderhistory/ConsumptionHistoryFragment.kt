/*
 * Shows the coin consumption records from WalletViewModel in a pull-to-refresh list. initViews
 * registers the row binders and wires up the RecyclerView and the refresh listener. loadData
 * starts the first fetch. Both that first fetch and each pull-to-refresh call the same view-model
 * method, and their results reach one observer. The observer stops the refresh animation and then
 * fills the list with record rows, an empty-state row or a network-error row.
 */
package com.lanlatix.weparty.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.weparty.wallet.databinding.FragmentConsumptionHistoryBinding
import com.lanlatix.weparty.wallet.view.ConsumptionHistoryItemViewBinder
import com.lanlatix.weparty.wallet.view.OrderHistoryListErrorEmptyViewBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import recycler.decoration.EdgeSpacingDecoration
import wallet.list.ConsumptionHistoryListItemData
import wallet.list.OrderHistoryListErrorEmptyData

class ConsumptionHistoryFragment :
    BaseFragment(R.layout.fragment_consumption_history) {
    private val binding by viewBinding(FragmentConsumptionHistoryBinding::bind)
    /**
     * The adapter starts with no items. Each update replaces the whole item list and redraws it
     * with notifyDataSetChanged, with no diffing.
     */
    private val listAdapter by lazyNone { MultiTypeAdapter(null) }
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    private fun showListEmptyView() {
        // The empty state is a single list row rather than a separate view, so it depends on the
        // binder for OrderHistoryListErrorEmptyData registered in initViews.
        listAdapter.items = listOf(OrderHistoryListErrorEmptyData(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyData(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        // These two registrations cover every item type this fragment places in the list: record
        // rows and the error or empty row.
        listAdapter.register(ConsumptionHistoryListItemData::class.java, ConsumptionHistoryItemViewBinder())
        listAdapter.register(OrderHistoryListErrorEmptyData::class.java, OrderHistoryListErrorEmptyViewBinder())
        binding.rvRecharge.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(EdgeSpacingDecoration(dpToPx(8f), dpToPx(40f)))
        }
        // Only pull-to-refresh is enabled; this screen never asks for a further page of records.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getCoinConsumeRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getCoinConsumeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner delivers results only while the fragment's view
        // exists, so binding is used only when it is valid.
        walletViewModel.coinConsumeRecordList.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            if (it is Result2.Success) {
                val recordList = it.data
                // Null and empty data are treated the same, so a success with 0 records shows one
                // ListEmpty row.
                if (recordList.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    listAdapter.items = recordList.map { r -> ConsumptionHistoryListItemData(r) }
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                showNetErrorView()
            }
        }
    }
}
