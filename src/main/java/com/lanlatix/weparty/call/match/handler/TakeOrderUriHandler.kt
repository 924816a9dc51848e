/*
 * Handles a routed take-order request: it checks the injected order id, asks the shared call-match
 * service to take the order, and on success opens the call chat screen on the top activity with
 * call and reward details. Work runs in a coroutine on the UI dispatcher, so handle returns at
 * once. Every outcome that reaches the service reports one TAKE_ORDER stat event, marked success
 * or failure.
 */
package com.lanlatix.weparty.call.match.handler

import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.stat.CallMatchStatEvent
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.JoinCallFrom
import com.lanlatix.weparty.module.call.data.RewardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.Result2
import app.route.RouterRequest
import routing.BaseRouteRequest
import toast.ToastUtils

class TakeOrderUriHandler : BaseRouteRequest() {

    /**
     * Filled from the "order_id" intent extra by TakeOrderUriHandler_IBinder before handle runs.
     */
    @JvmField
    var orderId: String? = null

    @JvmField
    var userType: Int = 0

    override fun handle(request: RouterRequest) {
        // Null and empty ids both stop here, with no service call and no stat event.
        if (orderId.isNullOrEmpty()) {
            Logger.i("tag_call_match", "take order handle, order id is null")
            return
        }
        Logger.i("tag_call_match", "take order handle, orderId:$orderId, userType:$userType")
        // A new scope is built on each call and not kept, so nothing shown here cancels it.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            // The not-null assertion relies on the guard above.
            when (val result = callMatchManager.takeMatchOrder(userType, orderId!!)) {
                is Result2.Success -> {
                    val res = result.data
                    // With no top activity the chat screen is skipped, but the success event below
                    // is still reported.
                    AppManager.getTopActivity()?.let { topActivity ->
                        Router.createRequest(topActivity, "/call/chat").apply {
                            intent.putExtra(
                                "extra_enter_call_info",
                                EnterCallInfo(
                                    res.channel,
                                    res.orderInfo.launcherUid,
                                    JoinCallFrom.MATCH,
                                    RewardInfo(
                                        hasReward = res.hasReward(),
                                        rewardChatDurationS = res.rewardChatDurationS,
                                        rewardCurrency = res.rewardCurrency,
                                        rewardValue = res.rewardValue
                                    )
                                )
                            )
                        }.route()
                    }
                    CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                        // The qualified this is needed because the event has its own orderId
                        // field, which would shadow the handler's.
                        orderId.value = this@TakeOrderUriHandler.orderId
                        id.value = res.orderInfo.matchId
                        type.value = userType
                        // Plain result would resolve to the local result of the when, not the
                        // event's field.
                        this.result.value = CommonEventValue.Result.SUCCESS
                    }.report()
                }
                is Result2.Failed -> {
                    ToastUtils.showError(result)
                    // The failure event carries only the order id, with no match id or user type.
                    CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                        orderId.value = this@TakeOrderUriHandler.orderId
                        this.result.value = CommonEventValue.Result.FAILED
                    }.report()
                }
            }
        }
    }
}
