/*
 * Runs the coin recharge screen: it shows the coin balance, a list of coin products or a single
 * placeholder row, and either a native Google channel or an embedded web channel. onViewCreated
 * asks the activity-scoped WalletViewModel whether third-party pay is open, and the thirdPayOpen
 * observer then picks the channel. The native path sets up the Google channel before it requests
 * the recharge list. The list observer keeps only coin products and feeds them to a multi-type
 * adapter, whose item binder calls back into this fragment for purchases and detail popups.
 */
package com.lanlatix.weparty.wallet.coin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.ProductType
import com.lanlatix.weparty.module.wallet.data.RechargeListEmptyError
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType
import com.lanlatix.weparty.wallet.databinding.FragmentCoinBinding
import com.lanlatix.weparty.wallet.datasource.local.WalletLocalService
import com.lanlatix.weparty.wallet.guide.RechargeGuide
import com.lanlatix.weparty.wallet.pay.payManager
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.stat.PayStatMapper
import com.lanlatix.weparty.wallet.view.RechargeCoinDetailPopup
import com.lanlatix.weparty.wallet.view.RechargeErrorEmptyBinder
import com.lanlatix.weparty.wallet.view.RechargeItemViewBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.weparty.webview.WebViewFragment
import app.common.base.Result2
import app.common.base.lazyNone
import jsbridge.NativeMessage
import app.coin.model.PayChannelCountrySelectData
import app.coin.model.ProductInfo
import wallet.list.RechargeListErrorEmptyData
import wallet.list.RechargeListItem
import wallet.list.RechargeListItemData
import toast.ToastUtils
import app.weburl.WebUrls

class CoinFragment : BaseFragment(R.layout.fragment_coin), RechargeItemViewBinder.RechargeListener {

    companion object {
        private const val RECHARGE_LIST_SPAN = 2
    }

    private val binding by viewBinding(FragmentCoinBinding::bind)
    /**
     * Scoped to the host activity, so coinCount, rechargeList and the other streams are shared
     * with any fragment of that activity that uses the same activityViewModels scope.
     */
    private val walletViewModel by activityViewModels<WalletViewModel> { WalletViewModelFactory() }
    /**
     * Built on first access with requireActivity(), so it must not be read before the fragment is
     * attached; it is used only through safe calls below.
     */
    private val rechargePackageViewModel by lazyNone {
        OperationModule.getBannerViewModel(requireActivity())
    }

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<RechargeListItem>()
    }
    private val countryViewModel by lazyNone {
        ProfileModule.observeUserInfo(requireActivity())
    }
    /**
     * Kept across calls so the web channel is created once and later native messages reach the
     * same web page; it stays null while only the native channel has been shown.
     */
    private var webChannelView: WebViewFragment? = null

    private fun showChannelView(useNative: Boolean) {
        if (useNative) {
            showNativeChannelView()
        } else {
            showWebChannelView()
        }
    }

    private fun showNativeChannelView() {
        binding.clNativeChannel.visibility = View.VISIBLE
        binding.flWebChannel.visibility = View.GONE
        // The list is requested only after channel setup succeeds; a failed setup leaves a
        // placeholder row instead of products.
        walletViewModel.setupPayChannel(PayChannel.Google).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                walletViewModel.getRechargeList(PayChannel.Google)
            } else if (it is Result2.Failed) {
                // 1002: Google payment is not available
                if (it.error.serverCode == 1002) {
                    showRechargeUnSupportView()
                } else {
                    showRechargeNetErrorView()
                }
            }
        }
    }

    /**
     * Each of these three methods replaces the whole list with one placeholder item, and its type
     * decides what RechargeErrorEmptyBinder shows.
     */
    private fun showRechargeListEmptyView() {
        val data = RechargeListErrorEmptyData(RechargeListErrorEmptyType.RechargeListEmpty)
        listAdapter.submitList(listOf(data))
    }

    private fun showRechargeNetErrorView() {
        val data = RechargeListErrorEmptyData(RechargeListErrorEmptyType.NetError)
        listAdapter.submitList(listOf(data))
    }

    private fun showRechargeUnSupportView() {
        val data = RechargeListErrorEmptyData(RechargeListErrorEmptyType.GoogleNoInstall)
        listAdapter.submitList(listOf(data))
    }

    private fun showWebChannelView() {
        binding.clNativeChannel.visibility = View.GONE
        binding.flWebChannel.visibility = View.VISIBLE
        if (webChannelView == null) {
            webChannelView = WebViewFragment()
        }
        // Runs on every switch to web, reloading the same fragment instance into fl_web_channel
        // with the wallet URL.
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_web_channel, WebUrls.walletUrl)
    }

    private fun updateMyCoinCount(count: Long) {
        binding.tvCoinCount.text = count.toString()
    }

    override fun initViews() {
        super.initViews()
        // Rows are bound by item class, and this fragment is passed as the listener so item
        // actions come back to showCoinDetailDialog.
        listAdapter.register(RechargeListItemData::class.java, RechargeItemViewBinder(this))
        listAdapter.register(RechargeListErrorEmptyData::class.java, RechargeErrorEmptyBinder())
        binding.rvRechargeList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(CoinItemDecoration())
        }
        binding.viewFaqClickArea.setOnClickListener {
            // If the fragment is detached the tap is ignored rather than routed.
            Router.createRequest(activity ?: return@setOnClickListener, "/web/full_screen").apply {
                intent.putExtra("extra_url", WebUrls.walletFaqZeroUrl)
            }.route()
        }
        // Only the icon is throttled to 200 ms; the click area above opens the same FAQ page
        // without throttling.
        binding.ivFaq.setThrottledClickListener(200L) {
            Router.createRequest(activity ?: return@setThrottledClickListener, "/web/full_screen").apply {
                intent.putExtra("extra_url", WebUrls.walletFaqZeroUrl)
            }.route()
        }
        binding.rechargePackageEntrance.setOnClickListener {
            (Router.getService("/operation/recharge_package") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putInt("extra_source", 3)
                }
                show(this@CoinFragment.childFragmentManager)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.coinCount.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                updateMyCoinCount(it.data)
            } else if (it is Result2.Failed) {
                // On failure the balance text keeps its old value, and a toast appears only when
                // there is a message.
                if (it.error.msg.isNotEmpty()) {
                    ToastUtils.show(it.error.msg)
                }
            }
        }
        walletViewModel.thirdPayOpen.observe(viewLifecycleOwner) {
            // Only a Success carrying true selects the web channel; a false value, a failure or
            // any other state falls back to native Google payment.
            if (it is Result2.Success && it.data) {
                showChannelView(false)
            } else {
                showChannelView(true)
            }
        }
        walletViewModel.rechargeList.observe(viewLifecycleOwner) {
            // Example: a successful response with three products, one of them not of Coin type,
            // yields two rows. An empty success submits an empty list rather than the empty
            // placeholder.
            val list = mutableListOf<RechargeListItemData>()
            if (it is Result2.Success) {
                it.data.forEach {
                    if (it.productType == ProductType.Coin.type) {
                        list.add(RechargeListItemData(it))
                    }
                }
                listAdapter.submitList(list)
            } else if (it is Result2.Failed) {
                // The empty placeholder is shown only for RechargeListEmptyError; every other
                // failure is treated as a network error.
                if (it.error is RechargeListEmptyError) {
                    showRechargeListEmptyView()
                } else {
                    showRechargeNetErrorView()
                }
            } else {
                showRechargeNetErrorView()
            }
        }
        // A null config for the wallet-coin entrance hides the package button; otherwise its icon
        // follows the current language code.
        rechargePackageViewModel?.stateMap?.get(EntranceType.WALLET_COIN)?.observe(viewLifecycleOwner) { packageConfig ->
            if (packageConfig == null) {
                binding.rechargePackageEntrance.visibility = View.GONE
            } else {
                binding.rechargePackageEntrance.visibility = View.VISIBLE
                binding.rechargePackageEntrance.setImageUrl(packageConfig.getIconForLanguage(App.instance.languageManager.languageCode))
            }
        }
        walletViewModel.rechargeActState.observe(viewLifecycleOwner) {
            // This has no effect until the web channel has been created, because webChannelView is
            // null before then.
            if (it) {
                webChannelView?.webView?.apply {
                    broadcastNativeMessage(NativeMessage(NativeMessageType.MSG_REFRESH_PRODUCT.msgType, null))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (countryViewModel?.getSingleLiveData() as? LiveData<String?>)?.observe(viewLifecycleOwner){ selected ->
            val country = selected ?: return@observe
            WalletLocalService.lastPayChannelCountry = country
            webChannelView?.webView?.apply {
                broadcastNativeMessage(NativeMessage(NativeMessageType.MSG_COUNTRY_SELECT.msgType, PayChannelCountrySelectData(country)))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guide attached in onViewCreated is detached and its dismiss callback cleared
        // together with the view.
        RechargeGuide.detach()
        RechargeGuide.onDismissCallback = null
    }

    /**
     * The click event is reported before the attachment check, so it is recorded even when the
     * purchase cannot start.
     */
    fun onRechargeClick(productInfo: ProductInfo) {
        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(PayStatEvent.Btn.RECHARGE)
            type.set(PayStatMapper.typeFromChannelValue(productInfo.channel))
            amount.set(productInfo.coin)
            currency.set(productInfo.priceCurrencyCode)
        }.report()

        AttributionModule.stop()

        val activity = activity ?: return
        showLoading()
        // Every emission of the purchase result, whatever its outcome, hides the loading indicator
        // and tells payManager that the payment finished.
        walletViewModel.buyProduct(activity, productInfo).observe(viewLifecycleOwner) {
            dismissLoading()
            payManager.onPayFinished()
            // For corner-marked products the Google list is fetched again after the purchase
            // result.
            if (productInfo.isCornerMarkOne) {
                walletViewModel.getRechargeList(PayChannel.Google)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the payment flow, before any new request
        // is made.
        walletViewModel.dispose()
        rechargePackageViewModel?.reset()
        AttributionModule.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the chain that ends in showChannelView through the thirdPayOpen observer.
        walletViewModel.checkThirdPayOpen()
        payManager.onPayFinished()
        // Without an attached activity the guide is not attached.
        RechargeGuide.attach(activity ?: return)
    }


    override fun showCoinDetailDialog(productInfo: ProductInfo, anchorView: View) {
        // Confirming in the popup runs the same reporting and purchase path as a direct recharge
        // click.
        RechargeCoinDetailPopup(requireContext(), productInfo, 0) {
            onRechargeClick(productInfo)
        }.showPopup(anchorView)
    }

    fun getRechargeItem(position: Int): RechargeListItemData? {
        // Placeholder rows are not RechargeListItemData, so a position that holds one returns
        // null.
        return listAdapter.getItem(position) as? RechargeListItemData
    }
}
