/*
 * Hosts a two-page wallet pager (coin and diamond) and, when the activity's intent carries an
 * orderId, polls the view model for that payment order's status. startQueryThirdPayOrderStatus
 * reads the id, shows a loading dialog and observes one query. Each failure posts
 * queryRetryRunnable 5 seconds later, and it re-queries through QueryThirdPayOrderRetryCallback
 * until a success or ten retries. A success reports a PayStatEvent and shows a status message in a
 * dialog. These steps share orderId and retryCount, and cancelQueryRetry removes the pending
 * runnable before a new poll and on destroy.
 */
package com.lanlatix.weparty.wallet

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.stat.manager.serveReportManager
import com.lanlatix.weparty.wallet.coin.CoinFragment
import com.lanlatix.weparty.wallet.diamond.DiamondFragment
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import databinding.ActivityWalletBinding
import dialog.DialogHolder
import app.ui.visibility.disableOverScroll
import app.coin.model.PayerMaxOrderStatus
import resource.string as getCompatString
import app.common.base.Result2
import statusbar.StatusBarHelper
import java.util.regex.Pattern

class WalletActivity : BaseActivity() {
    private var orderId: String? = null
    /**
     * Counts the retry queries of the current poll; each new poll resets it to 0, and
     * ThirdPayOrderRetryTask stops at 10.
     */
    private var retryCount = 0 // 重试次数

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWalletBinding.inflate(layoutInflater)
    }

    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    private lateinit var walletPageAdapter: WalletPageAdapter

    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        setContentView(binding.root)
        walletPageAdapter = WalletPageAdapter(this)
        binding.walletViewPage.adapter = walletPageAdapter
        // With saving off, the pager restores no page state when the activity is recreated.
        binding.walletViewPage.isSaveEnabled = false
        (binding.walletViewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        binding.commonTabLayout.setupWithViewPager(binding.walletViewPage, walletPageAdapter, DEFAULT_TAB_INDEX)
        binding.ivHistory.setOnClickListener {
            serveReportManager.reportRechargeHistoryClick()
            OrderHistoryClickListener(this).onClick(it)
        }
        binding.viewBackClickArea.setOnClickListener {
            AccountCenterReport.reportWithdrawTopClose()
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelQueryRetry()
    }

    override fun onNewIntentHook(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // Merges the new extras into the current intent so that
                // startQueryThirdPayOrderStatus, which reads this.intent, sees the new orderId;
                // keys absent from the new extras keep their earlier values.
                this.intent.putExtras(extras)
            }
        }
        startQueryThirdPayOrderStatus()
    }

    fun startQueryThirdPayOrderStatus() {
        orderId = intent.getStringExtra("orderId")
        retryCount = 0
        // Removes any retry still pending from an earlier poll before this one begins; with no
        // orderId the method returns next, with no dialog shown.
        cancelQueryRetry()
        val orderId = orderId ?: return
        showLoadingDialog()
        walletViewModel.queryPayerMaxOrder(orderId).observe(this) { result ->
            if (result is Result2.Success) {
                dismissLoadingDialog()
                cancelQueryRetry()
                // Only this first observer sets rechargeActState; the retry callback shows the
                // result without setting it.
                walletViewModel.rechargeActState.setLiveValue(true, postValue = true)
                showPayResult(result.data)
            } else {
                // A non-success result schedules the first retry run 5000 ms later.
                postToUiThreadDelayed(queryRetryRunnable, 5000)
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun showPayResult(status: PayerMaxOrderStatus) {
        val orderStatus = status.status.toString()
        val orderId = status.orderId?.run { getPid(this) }
        val event = PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.value = PayStatEvent.Btn.RECHARGE
            type.value = getCountry(status.paymentType)
            amount.value = status.payAmount
            currency.value = status.payCurrency
            result.value = when (orderStatus) { //下单状态(0未支付 1成功 2失败
                "1" -> CommonEventValue.Result.SUCCESS
                "2" -> CommonEventValue.Result.FAILED
                else -> null
            }
        }
        event.report()
        // Status "0" gives the pending text, and "2" gives the failure text, with errorCode passed
        // to the format string when it is non-empty; any other value gives the plain failure text.
        val message = when (orderStatus) {
            "0" -> {
                getCompatString(R.string.wallet_buy_pending)
            }

            "1" -> {
                getCompatString(R.string.wallet_buy_success)
            }

            "2" -> {
                val errMsg = status.errorCode
                if (errMsg.isNullOrEmpty()) {
                    getCompatString(R.string.wallet_buy_fail)
                } else {
                    getCompatString(R.string.wallet_buy_fail_with_reason, errMsg)
                }
            }

            else -> {
                getCompatString(R.string.wallet_buy_fail)
            }
        }
        val dialog = DialogHolder.Builder(this).apply {
            type = 0
            this.message = message
        }.build()
        dialog.show()
        // Posts DismissDialogTask for this dialog on the root view 2000 ms after showing it.
        binding.root.postDelayed(DismissDialogTask(dialog), 2000L)
    }

    /**
     * Finds the first "pid_" plus digits and returns what follows the underscore, e.g.
     * "ord_pid_4821_x" matches "pid_4821" and gives "4821"; \d* also matches zero digits, so
     * "pid_x" gives an empty string, and no match gives null.
     */
    private fun getPid(orderId: String): String? {
        val pattern = Pattern.compile("pid_\\d*")
        val matcher = pattern.matcher(orderId)
        if (matcher.find()) {
            val str = matcher.group(0)
            val index = str?.indexOf("_")
            if (index != null && str != null) {
                return str.substring(index + 1)
            }
        }
        return null
    }

    /**
     * Maps paymentType codes to the statistics type; unlisted codes and null give null, so the
     * event's type value is null.
     */
    private fun getCountry(type: String?): PayStatEvent.Type? {
        return when (type) {
            "A34" -> PayStatEvent.Type.VISA
            "A46" -> PayStatEvent.Type.BENEFIT
            "A44" -> PayStatEvent.Type.KNET
            "A47" -> PayStatEvent.Type.FAWRY
            "MADA" -> PayStatEvent.Type.MADA
            else -> null
        }
    }

    override fun onObserveViewModel() {
        // Polling also starts here, so an orderId in the launching intent is checked without
        // waiting for a new intent.
        startQueryThirdPayOrderStatus()
        serveReportManager.reportOpen()
        walletViewModel.getConfigRechargeActUrl()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to WalletModule after the base handling.
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    internal class WalletPageAdapter(activity: FragmentActivity) :
        BaseActivityStateAdapter(activity) {
        /**
         * There are two pages: position 0 is CoinFragment and any other position is
         * DiamondFragment, so DEFAULT_TAB_INDEX 0 opens the coin page.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                CoinFragment()
            } else {
                DiamondFragment()
            }
        }

        /**
         * Tags come from the same string resources, coin for position 0 and diamond otherwise.
         */
        override fun getFragmentTag(position: Int): String {
            return if (position == 0) {
                getCompatString(R.string.wallet_coin)
            } else {
                getCompatString(R.string.wallet_diamond)
            }
        }
    }

    private inner class QueryThirdPayOrderRetryCallback(
        private val activity: WalletActivity
    ) : Function1<Result2<PayerMaxOrderStatus>, Unit> {
        /**
         * A success closes the loading dialog, cancels pending retries and shows the result; a
         * failure schedules the next retry run.
         */
        override fun invoke(result: Result2<PayerMaxOrderStatus>) {
            if (result is Result2.Success) {
                activity.dismissLoadingDialog()
                activity.cancelQueryRetry()
                activity.showPayResult(result.data)
            } else {
                postToUiThreadDelayed(queryRetryRunnable, 5000)
            }
        }
    }

    private inner class ThirdPayOrderRetryTask(
        private val activity: WalletActivity
    ) : Runnable {
        override fun run() {
            // retryCount reaches 10 only after ten retry queries have been sent, so the eleventh
            // run, about 55 s after the first failure plus query time, ends polling and closes the
            // loading dialog.
            if (retryCount >= 10) {
                activity.cancelQueryRetry()
                activity.dismissLoadingDialog()
            } else {
                retryCount++
                val orderId = orderId
                if (orderId != null) {
                    walletViewModel.queryPayerMaxOrder(orderId).observe(activity, QueryThirdPayOrderRetryCallback(activity))
                }
            }
        }
    }

    /**
     * One shared instance lets removeFromUiThread cancel whichever run is pending.
     */
    private val queryRetryRunnable: Runnable = ThirdPayOrderRetryTask(this)

    fun cancelQueryRetry() {
        removeFromUiThread(queryRetryRunnable)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
