/*
 * Shows the user's diamond balance and a list of diamond exchange options, and sends an exchange
 * after the user confirms it in a dialog. initViews registers the row binders and wires the FAQ
 * links, and observeViewModel subscribes to three LiveData streams from WalletViewModel. Each
 * resume requests the balance and the option list. Each exchange result shows a toast and then
 * reloads both. The adapter holds either one row per option or a single empty or error row.
 */
package com.lanlatix.weparty.wallet.diamond

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.coin.model.GoldDiamondConfigInfo
import app.weburl.WebUrls
import android.content.pm.PackageInfo
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.ExchangeListErrorEmptyType
import com.lanlatix.weparty.wallet.databinding.FragmentDiamondBinding
import com.lanlatix.weparty.wallet.view.DiamondItemBinder
import com.lanlatix.weparty.wallet.view.ExchangeErrorEmptyBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import resource.ResourceUtils
import toast.ToastUtils
import wallet.list.ExchangeListErrorEmptyData
import wallet.list.ExchangeListItem
import wallet.list.ExchangeListItemData
import wallet.ui.WalletItemDiffCallback

/**
 * Implementing the binder's click callback lets each exchange row hand its config back to
 * onExchangeClick.
 */
class DiamondFragment : BaseFragment(R.layout.fragment_diamond), DiamondItemBinder.ExchangeClickListener {

    private val binding: FragmentDiamondBinding by viewBinding(FragmentDiamondBinding::bind)

    private val walletViewModel by viewModels<WalletViewModel> {
        WalletViewModelFactory()
    }

    /**
     * Created on first use and compared through WalletItemDiffCallback whenever a new list is
     * submitted.
     */
    private val listAdapter by fastLazy {
        MultiTypeListAdapter<ExchangeListItem>(WalletItemDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        // Binders are keyed by item class, so each submitted item's runtime type picks its row
        // layout; both must be registered before the first submitList.
        listAdapter.register(ExchangeListItemData::class.java, DiamondItemBinder(this))
        listAdapter.register(ExchangeListErrorEmptyData::class.java, ExchangeErrorEmptyBinder())
        // The layout manager needs a Context from the host activity; with no activity attached,
        // the RecyclerView gets no adapter here.
        activity?.apply {
            binding.rvDiamondList.run {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(this@apply)
            }
        }
        // The FAQ title and icon open the same full-screen web route with the FAQ URL under
        // "extra_url"; only the icon throttles repeated taps, at 200 ms.
        binding.tvFaqTitle.setOnClickListener {
            activity?.apply {
                Router.createRequest(this, "/web/full_screen")
                    .apply { intent.putExtra("extra_url", WebUrls.walletFaqUrl) }
                    .route()
            }
        }
        binding.ivFaq.setThrottledClickListener(200L) {
            activity?.apply {
                Router.createRequest(this, "/web/full_screen")
                    .apply {
                        intent.putExtra("extra_url", WebUrls.walletFaqUrl)
                    }.route()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.diamondCount.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    updateMyDiamondCount(result.data)
                }
                is Result2.Failed -> {
                    // A failure changes nothing on screen and shows a toast only when the error
                    // has a message.
                    if (result.error.msg.isNotEmpty()) {
                        ToastUtils.show(result.error.msg)
                    }
                }
            }
        }
        // A null or empty list gives the single empty-state row, and any non-success result gives
        // the network-error row; three configs, for example, become three ExchangeListItemData
        // rows.
        walletViewModel.transferGoldConfig.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val list = result.data
                    if (list.isNullOrEmpty()) {
                        showExchangeListEmptyView()
                    } else {
                        val data = mutableListOf<ExchangeListItem>()
                        list.forEach {
                            data.add(ExchangeListItemData(it))
                        }
                        listAdapter.submitList(data)
                    }
                }
                else -> {
                    showExchangeNetErrorView()
                }
            }
        }
        walletViewModel.exchangeResult.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            ToastUtils.showResult(result)
            walletViewModel.getMyDiamondCount()
            requestDiamondExchangeList()
        }
    }

    override fun onExchangeClick(diamondConfigInfo: GoldDiamondConfigInfo) {
        // Arguments are positional; the lambda is the confirm action, which shows loading and
        // sends the config id as a Long. The dialog is shown on childFragmentManager.
        CommonDialog.newInstance(
            null, null, ResourceUtils.getString(R.string.wallet_exchange_confirm_tip), android.view.Gravity.CENTER,
            null, {
                showLoading()
                walletViewModel.exchange(diamondConfigInfo.id.toLong())
            }, true,
            null, null, true,
            true, null, true, null, true,
            CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
        ).show(childFragmentManager)
    }

    private fun requestDiamondExchangeList() {
        val viewModel = walletViewModel
        // The app version code is read from the package manager once and cached
        if (AppVersionHolder.versionCode == 0) {
            try {
                val packageManager = AppManager.getContext().packageManager
                val packageInfo: PackageInfo? =
                    packageManager?.getPackageInfo(AppManager.getContext().packageName, 0)
                AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
            } catch (e: Exception) {
            }
        }
        viewModel.getDiamondTransferGoldConfig(AppVersionHolder.versionCode.toLong())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen refreshes the balance and
        // options.
        walletViewModel.getMyDiamondCount()
        requestDiamondExchangeList()
    }

    private fun showExchangeListDisableView() {
        listAdapter.submitList(listOf(ExchangeListErrorEmptyData(ExchangeListErrorEmptyType.DisableExchange)))
    }

    private fun showExchangeListEmptyView() {
        listAdapter.submitList(listOf(ExchangeListErrorEmptyData(ExchangeListErrorEmptyType.ExchangeListEmpty)))
    }

    private fun showExchangeNetErrorView() {
        listAdapter.submitList(listOf(ExchangeListErrorEmptyData(ExchangeListErrorEmptyType.NetError)))
    }

    private fun updateMyDiamondCount(count: Long) {
        binding.tvDiamondCount.text = count.toString()
    }
}
