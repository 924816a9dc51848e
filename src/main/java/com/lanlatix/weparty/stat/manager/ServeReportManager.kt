/*
 * Sends purchase attribution and app-instance reports through the payment API. Paid orders arrive
 * two ways: as pay-success pushes to the network listener registered at construction, or by
 * pulling the orders still waiting to be reported. Each order goes to the purchase reporter,
 * triggers a phone-model report, and is then marked reported on the server. It also fetches the
 * Firebase app instance id and posts it with device, user and attribution data, and logs wallet
 * page events. Network calls run in coroutines launched from BaseFrame.
 */
package com.lanlatix.weparty.stat.manager

import applog.Logger
import app.coin.model.ReportOrderInfo
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.PhoneNumberHelper
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.stat.standard.PurchaseStatReporter
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.fendalix.api.PaymentApi
import app.report.ReportAppIdReq
import app.common.base.Result2
import java.util.concurrent.atomic.AtomicBoolean

class ServeReportManager() : BaseFrame<FrameState>(), IServeReportManager {

    private companion object {
        const val BTN_HISTORY = "2"
    }

    private val serveReportHttpService: PaymentApi by lazy {
        App.instance.networkService.create(PaymentApi::class.java)
    }

    /**
     * Set while an app-id report is running, so a call made meanwhile returns at once.
     */
    private val reporting = AtomicBoolean(false)

    init {
        // Receives pushes tagged URI_PAY_SUCCEED_NOTIFY, and offer accepts only non-null payloads.
        App.instance.networkService.addListener(object : Sendable<ReportOrderInfo> {
            override fun send(data: ReportOrderInfo) {
                // Orders whose userId is not the current user's uid are dropped.
                if (ProfileModule.getSelfUid() == data.userId) {
                    PurchaseStatReporter.reportPurchase(data)
                    ProfileModule.reportPhoneModel(FromScene.CHARGE.scene)
                    val orderId = data.orderId
                    updateOrderReportStatus(orderId)
                }
            }

            override fun offer(bean: ReportOrderInfo?): Boolean {
                return bean != null
            }

            override fun getTag() = "URI_PAY_SUCCEED_NOTIFY"
        })
    }

    /**
     * Marks the order reported on the server so a later pull of pending orders leaves it out. The
     * call's result is not checked.
     */
    private fun updateOrderReportStatus(orderId: String) {
        launch { serveReportHttpService.updateOrderReportStatus(orderId) }
    }

    override fun reportFirebaseAppInstanceId() {
        launch {
            if (reporting.get()) return@launch
            reporting.set(true)
            val firebaseAppInstanceId = getFirebaseAppInstanceId() ?: run {
                Logger.w("tag_attribution", "firebaseAppInstanceId is null", null)
                return@launch
            }
            val serverId = App.instance.deviceIdService.getDeviceId()

            // Goes on when a device id exists or the user is logged in, and stops only when both
            // are missing.
            if (serverId.isEmpty() && !AccountModule.isLoggedIn()) {
                return@launch
            }

            // A uid of 0 is sent as null, and a null media source is sent as an empty string.
            val res = serveReportHttpService.reportAppid(
                ReportAppIdReq(
                    firebaseAppInstanceId,
                    userDeviceId = serverId,
                    uid = ProfileModule.getSelfUid().run { if (this != 0L) this else null },
                    packageName = AppManager.getAppContext().packageName,
                    mediaSource = App.instance.attributionInfo().mediaSource ?: "",
                    simMcc = PhoneNumberHelper.getMcc()
                )
            )
            Logger.i(
                "tag_attribution",
                "reportFirebaseAppInstanceIdRlt: $res, firebaseAppInstanceId:$firebaseAppInstanceId",
                null
            )
            reporting.set(false)
        }
    }

    override fun getNeedReportOrdersAndReport() {
        launch {
            // Only a Success result is used. A null data field or a null list reports nothing.
            val res = serveReportHttpService.getNeedReportOrders()
            if (res is Result2.Success) {
                res.data?.data?.forEach { orderInfo ->
                    PurchaseStatReporter.reportPurchase(orderInfo)
                    ProfileModule.reportPhoneModel(FromScene.CHARGE.scene)
                    val orderId = orderInfo.orderId
                    updateOrderReportStatus(orderId)
                }
            }
        }
    }

    override fun reportOpen() {
        WalletPageEvent(CommonEventValue.Action.SHOW).report()
    }

    override fun reportRechargeHistoryClick() {
        // Sends the click action with btn set to "2", the history entry.
        WalletPageEvent(CommonEventValue.Action.BTN_CLICK).apply { btn.set(BTN_HISTORY) }.report()
    }

    /** The recharge page's own event (the wallet's recharge_money_gold; btn "2" is its history entry). */
    private class WalletPageEvent(override val action: ValueProvider) : StatisticsEvent("recharge_money_gold") {
        val btn = ParamBinding("btn")
    }

    /**
     * Suspends until the Firebase task completes, then returns the id, or null if the task failed
     * or gave no id.
     */
    override suspend fun getFirebaseAppInstanceId() = suspendCancellableCoroutine<String?> { cont ->
        FirebaseAnalytics.getInstance(AppManager.getAppContext())
            .appInstanceId
            .addOnCompleteListener(
                TaskResumeListener<String?>(cont)
            )
    }
}
