package com.lanlatix.weparty.wallet

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.coin.model.ProductInfo
import app.common.base.Result2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.ProductType
import com.lanlatix.weparty.module.wallet.data.RechargeListEmptyError
import com.lanlatix.weparty.wallet.coin.CoinItemDecoration
import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType
import com.lanlatix.weparty.wallet.databinding.ActivityGoogleWalletBinding
import com.lanlatix.weparty.wallet.pay.payManager
import com.lanlatix.weparty.wallet.view.RechargeCoinDetailPopup
import com.lanlatix.weparty.wallet.view.RechargeErrorEmptyBinder
import com.lanlatix.weparty.wallet.view.RechargeItemViewBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import wallet.list.RechargeListErrorEmptyData
import wallet.list.RechargeListItem
import wallet.list.RechargeListItemData

/**
 * The Google Play recharge page ("/google_wallet", which a web recharge page opens through its
 * switchGoogleChannel call): the coin products of the Google channel, whatever channel the wallet
 * page would pick. Same rows and rules as the coin tab's native list: the channel is set up first,
 * then the products are listed; a row's detail popup buys the product.
 */
class GoogleWalletActivity : BaseActivity(), RechargeItemViewBinder.RechargeListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGoogleWalletBinding.inflate(layoutInflater)
    }

    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    private val listAdapter = MultiTypeListAdapter<RechargeListItem>()

    override fun onInitComponents() {
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        listAdapter.register(RechargeListItemData::class.java, RechargeItemViewBinder(this))
        listAdapter.register(RechargeListErrorEmptyData::class.java, RechargeErrorEmptyBinder())
        binding.rvRechargeList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(CoinItemDecoration())
        }
    }

    override fun onObserveViewModel() {
        walletViewModel.rechargeList.observe(this) {
            if (it is Result2.Success) {
                listAdapter.submitList(it.data.filter { product -> product.productType == ProductType.Coin.type }
                    .map { product -> RechargeListItemData(product) })
            } else if (it is Result2.Failed && it.error is RechargeListEmptyError) {
                showErrorRow(RechargeListErrorEmptyType.RechargeListEmpty)
            } else {
                showErrorRow(RechargeListErrorEmptyType.NetError)
            }
        }
        walletViewModel.setupPayChannel(PayChannel.Google).observe(this) {
            if (it is Result2.Success) {
                walletViewModel.getRechargeList(PayChannel.Google)
            } else if (it is Result2.Failed) {
                // 1002: Google payment is not available here
                showErrorRow(if (it.error.serverCode == 1002) RechargeListErrorEmptyType.GoogleNoInstall else RechargeListErrorEmptyType.NetError)
            }
        }
    }

    private fun showErrorRow(type: RechargeListErrorEmptyType) {
        listAdapter.submitList(listOf(RechargeListErrorEmptyData(type)))
    }

    override fun showCoinDetailDialog(productInfo: ProductInfo, view: View) {
        RechargeCoinDetailPopup(this, productInfo, 0) { buy(productInfo) }.showPopup(view)
    }

    private fun buy(productInfo: ProductInfo) {
        showLoadingDialog()
        walletViewModel.buyProduct(this, productInfo).observe(this) {
            dismissLoadingDialog()
            payManager.onPayFinished()
        }
    }
}
