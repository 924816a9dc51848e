/*
 * Shows a pull-to-refresh list of income records from WalletViewModel.getDiamondRecordList. One
 * MultiTypeAdapter holds either record rows or a single placeholder row. loadData and every
 * pull-down request the records. The observer stops the refresh spinner and replaces the whole
 * item list based on the result.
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
import com.lanlatix.weparty.wallet.view.IncomeHistoryAdapter
import com.lanlatix.weparty.wallet.view.OrderHistoryListErrorEmptyViewBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import databinding.FragmentIncomeHistoryBinding
import recycler.decoration.EdgeSpacingDecoration
import wallet.list.IncomeHistoryListItemData
import wallet.list.OrderHistoryListErrorEmptyData

class IncomeHistoryFragment : BaseFragment(R.layout.fragment_income_history) {
    private val binding by viewBinding(FragmentIncomeHistoryBinding::bind)

    private val listAdapter by fastLazy { MultiTypeAdapter(null) }

    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Both binders are registered before any items are set, because the observer can fill the
        // list with either record rows or a placeholder row.
        listAdapter.register(IncomeHistoryListItemData::class.java, IncomeHistoryAdapter())
        listAdapter.register(OrderHistoryListErrorEmptyData::class.java, OrderHistoryListErrorEmptyViewBinder())
        binding.rvIncome.adapter = listAdapter
        binding.rvIncome.layoutManager = LinearLayoutManager(binding.rvIncome.context)
        // Both spacing values are given in dp and converted to pixels for the current screen.
        binding.rvIncome.addItemDecoration(
            EdgeSpacingDecoration(
                ScreenUtil.dpToPx(8f),
                ScreenUtil.dpToPx(40f)
            )
        )
        // Only pull-down refresh is enabled and there is no paging, so every load replaces the
        // list.
        binding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh reloads the record list
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getDiamondRecordList()
        }
    }

    override fun loadData() {
        super.loadData()

        walletViewModel.getDiamondRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner keeps updates from touching binding after the
        // fragment's view is gone.
        walletViewModel.diamondRecordList.observe(viewLifecycleOwner) {
            // Called before the branch, so the spinner stops on success and on failure alike.
            binding.refreshLayout.finishRefresh()
            if (it is Result2.Success) {
                // Null and empty data both end in one ListEmpty row rather than a blank list.
                if (it.data.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    listAdapter.items = (
                        it.data.map { data ->
                            IncomeHistoryListItemData(data.first, data.second, data.third)
                        }
                    )
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                // Any non-Success result replaces the records shown so far with a single NetError
                // row.
                showNetErrorView()
            }
        }
    }

    private fun showListEmptyView() {
        listAdapter.items = (
            listOf(
                OrderHistoryListErrorEmptyData(
                    OrderHistoryListErrorEmptyType.ListEmpty
                )
            )
        )
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.items = (
            listOf(
                OrderHistoryListErrorEmptyData(
                    OrderHistoryListErrorEmptyType.NetError
                )
            )
        )
        listAdapter.notifyDataSetChanged()
    }
}
