/*
 * Coordinates voice call matching by wrapping the VoiceMatchApi calls for config, start, query,
 * cancel and order taking. It caches the config numbers in its own fields and pushes changes to
 * registered CallMatchViewModel listeners. Socket notices arrive through Sendable objects. The
 * order listener is registered once in init, while the reward and public-user-info listeners are
 * added on ROOM_IN and removed on ROOM_LEAVE. An order notice becomes a system notification while
 * the app is in the background; otherwise it goes to float-view tasks, which share the floatView
 * field with FloatViewSelfRemovedCallback. startMatching never raises remainMatchTimes, so the
 * count it reports comes from the last getMatchConfig.
 */
package com.lanlatix.weparty.call.match.manager

import android.os.SystemClock
import applog.Logger
import app.common.base.Result2
import app.common.base.lazyNone
import app.call.match.CallMatchConfig
import app.call.match.CallMatchReq
import app.call.match.CallMatchResult
import app.call.match.CallMatchRewardGiveNotify
import app.call.match.MatchOrderNotify
import app.call.match.PublicMatchUserNotify
import app.call.match.TakeMatchOrderReq
import app.call.match.TakeMatchOrderRes
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.weparty.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.weparty.call.manager.CallStateListener
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatView
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.module.call.match.data.OrderOpType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.data.PushMessageType
import app.floatview.FloatViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.match.api.VoiceMatchApi
import call.match.toCallMatchError
import pushnotify.PushNotifyEvent
import push.model.PushMessage
import resource.ResourceUtils as StringResources
import app.room.FlowStateInfo
import app.network.model.SocketResponse

/**
 * Acts both as the match service and as a call state listener; the second role drives when the
 * room-scoped socket listeners are attached.
 */
internal class CallMatchManager : CallMatchService, CallStateListener {
    /**
     * Resolved on first use from the app network service, so building the manager does not touch
     * the network layer.
     */
    private val callMatchHttpService by lazy {
        App.instance.networkService.getService(VoiceMatchApi::class.java)
    }

    /**
     * Holds the view models that get updateUserType, updateMatchPrice and updatePublicUserInfo;
     * filled only through addMatchViewModel and removeMatchViewModel.
     */
    private val listeners = SynchronizedList<CallMatchListener>()

    internal val floatViewFactory = lazyNone { FloatViewFactory }

    /**
     * Set to null by FloatViewSelfRemovedCallback, so null means no order float view is currently
     * held by this manager.
     */
    internal var floatView: CallMatchOrderFloatView? = null
    //是否可以再匹配
    override var remainMatchTimes: Int = 0
    //匹配时长
    override var matchDuration: Long = 0
    /**
     * Filled from config.queryIntervalS in getMatchConfig, and stays 0 until that call succeeds.
     */
    override var matchPrice: Long = 0
    //匹配花费
    override var matchCost: Int = 0

    /**
     * Attached only between ROOM_IN and ROOM_LEAVE; offer drops null notices and those whose
     * roomId differs from callManager.getCallDuration().
     */
    private val userInfoListener = object : Sendable<PublicMatchUserNotify> {
        override fun getTag() = "MATCH_SHOW_USERINFO_NOTIFY"

        override fun offer(element: PublicMatchUserNotify?) = element != null && element.roomId == callManager.getCallDuration()

        override fun send(data: PublicMatchUserNotify) {
            handlePublicUserInfo(data.userInfo)
        }
    }

    /**
     * Room-scoped like userInfoListener, but it matches on matchChannel instead of roomId.
     */
    private val rewardListener = object : Sendable<CallMatchRewardGiveNotify> {
        override fun getTag() = "MATCHORDER_TAKEN_REWARD_NOTIFY"

        override fun offer(element: CallMatchRewardGiveNotify?): Boolean {
            return element != null && element.matchChannel == callManager.getCallDuration()
        }

        override fun send(data: CallMatchRewardGiveNotify) {
            Logger.d("tag_call_match", "handleRewardGiveNotify, notify:$data")
            // Rewards for any other uid are ignored, so only the local user's price display
            // changes.
            if (data.rewardUid == ProfileModule.getSelfUid()) {
                // If fromValue gives null for the byte, no listener is updated.
                val currencyTp = Currency.fromValue(data.currencyType.toByte())
                currencyTp?.let {
                    listeners.forEach {
                        //更新报酬和数量
                        it.updateMatchPrice(currencyTp, data.currencyValue)
                    }
                }
            }
        }
    }

    /**
     * Registers this manager with callManager and the order listener with the network service; no
     * code here removes either, so both last as long as the manager.
     */
    init {
        val matchOrderListener = object : Sendable<MatchOrderNotify> {
            override fun getTag() = "MATCH_ORDER_NOTIFY"

            // Accepts every non-null order notice; filtering happens by type in send.
            override fun offer(element: MatchOrderNotify?) = element != null

            override fun send(data: MatchOrderNotify) {
                Logger.d("tag_call_match", "handleMatchOrder, matchOrderNotify:$data")
                // Types other than send, taken and cancel fall through and are ignored.
                when (data.orderNotifyType) {
                    OrderOpType.SEND_ORDER.type -> {
                        // In the background no float view is shown. The launcher's profile is
                        // fetched and turned into a system notification whose deep link carries
                        // orderId and takeOrderUserType.
                        if (AppManager.isBackGround) {
                            // A fresh scope is created per notice and its job is not kept, so
                            // nothing cancels it.
                            CoroutineScope(Dispatcher.uiDispatcher).launch {
                                val matchOrderInfo = data.matchOrderInfo
                                // A failed profile fetch produces no notification at all.
                                when (val result = ProfileModule.fetchUserInfo(matchOrderInfo.launcherUid)) {
                                    is Result2.Success -> {
                                        val userTags = result.data
                                        // Only a FEMALE gender value picks the woman text; any
                                        // other value, including an unknown one, picks the man
                                        // text.
                                        val tipText = if (userTags.gender == Gender.FEMALE.gender) {
                                            StringResources.getString(
                                                R.string.call_match_order_tip,
                                                StringResources.getString(com.lanlatix.weparty.R.string.common_woman),
                                            )
                                        } else {
                                            StringResources.getString(
                                                R.string.call_match_order_tip,
                                                StringResources.getString(com.lanlatix.weparty.R.string.common_man),
                                            )
                                        }
                                        val channelNotifyType = "notification.call"
                                        // The channel is created before showing, so the
                                        // notification has a channel to post to.
                                        NotificationUtil.createChannel(channelNotifyType)
                                        // pushId is the wall-clock millisecond, so two notices in
                                        // the same millisecond share an id.
                                        val message = PushMessage(
                                            pushId = System.currentTimeMillis(),
                                            messageType = PushMessageType.CALL.type,
                                            pushTitle = StringResources.getString(R.string.call_match_voice),
                                            pushContent = tipText,
                                            deeplink = "partyjoy://weparty/call/match/take_order?order_id=${matchOrderInfo.orderId}&user_type=${data.takeOrderUserType}"
                                        )
                                        val notifyEvent = PushNotifyEvent(
                                            pushMessage = message,
                                            channelId = channelNotifyType
                                        )
                                        NotificationUtil.showInBroadcastNotification(notifyEvent)
                                    }
                                    else -> {}
                                }
                            }
                            // Leaves send only, skipping the foreground float-view path below.
                            return
                        }
                        val matchOrderInfo = data.matchOrderInfo
                        val takeOrderUserType = data.takeOrderUserType
                        Logger.d("tag_call_match", "addMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
                        // In the foreground the float view is added through a task run on the UI
                        // thread, with the order info and user type passed along.
                        runOnUiThread(AddMatchOrderFloatViewTask(this@CallMatchManager, matchOrderInfo, takeOrderUserType))
                    }
                    // Taken and cancelled orders are handled the same way: the view for that order
                    // is removed on the UI thread.
                    OrderOpType.TAKEN_ORDER.type, OrderOpType.CANCEL_ORDER.type -> {
                        val matchOrderInfo = data.matchOrderInfo
                        Logger.d("tag_call_match", "removeMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
                        runOnUiThread(RemoveMatchOrderViewTask(this@CallMatchManager, matchOrderInfo))
                    }
                }
            }
        }
        callManager.addListener(this)
        App.instance.networkService.addListener(matchOrderListener)
    }

    //获取匹配次数
    override suspend fun getMatchConfig(): Result2<CallMatchConfig> {
        val newDeviceId = App.instance.deviceIdService.requestDeviceId()
        val deviceId = getDeviceId2()
        // Sends two ids: getDeviceId2's GAID-or-fallback and the id from requestDeviceId. A
        // success with null data returns CommonDataNullError and leaves the cached fields
        // unchanged.
        when (val result = callMatchHttpService.getVoiceMatchChance(deviceId, newDeviceId)) {
            is Result2.Success -> {
                //记录匹配次数
                val config = result.data.data ?: return Result2.Failed(CommonDataNullError())
                remainMatchTimes = config.remainTimes
                matchDuration = config.timeoutS
                matchPrice = config.queryIntervalS
                matchCost = config.coinPrice

                // For example, remainTimes 3 stores 3 and calls updateUserType(3) on each
                // listener.
                listeners.forEach {
                    it.updateUserType(remainMatchTimes)
                }
                return Result2.Success(config)
            }

            is Result2.Failed -> return result
        }
    }

    //开始匹配
    override suspend fun startMatching(gender: Gender, paid: Boolean): Result2<Long> {
        val deviceId = App.instance.deviceIdService.requestDeviceId()
        // The elapsed-realtime value is used as the match id and returned. The caller must pass it
        // back to queryMatchTimes and queryUserInfo to refer to this match.
        val platform = SystemClock.elapsedRealtime()
        val result = callMatchHttpService.addVoiceMatching(
            CallMatchReq(
                matchId = platform, female = gender == Gender.FEMALE,
                deviceId = getDeviceId2(), newDeviceId = deviceId, paid = paid
            )
        )
        when (result) {
            is Result2.Success -> {
                // Success does not decrement the count; listeners are only re-notified with the
                // stored value when it is above 0.
                if (remainMatchTimes > 0) {
                    listeners.forEach {
                        it.updateUserType(remainMatchTimes)
                    }
                }

                return Result2.Success(platform)
            }

            is Result2.Failed -> {
                val callBack = toCallMatchError(result.error)
                // Only these two errors zero the count. For example, with 2 left, a no-free-times
                // reply stores 0 and sends updateUserType(0); other errors leave the count as it
                // was.
                if (callBack is CallMatchNoChanceToMatch || callBack is CallMatchNoFreeTimesError) {
                    remainMatchTimes = 0
                    listeners.forEach {
                        it.updateUserType(remainMatchTimes)
                    }
                }
                // Callers get the mapped call-match error, not the raw network error.
                return Result2.Failed(callBack)
            }
        }
    }

    override suspend fun takeMatchOrder(userType: Int, orderId: String): Result2<TakeMatchOrderRes> {
        val result = callMatchHttpService.takeMatchOrder(TakeMatchOrderReq(orderId, userType))
        Logger.logResult("tag_call_match", "takeMatchOrder, orderId:$orderId", result)
        return when (result) {
            is Result2.Success -> {
                // A success without data is reported as CommonDataNullError, and failures are
                // mapped through toCallMatchError.
                when (val res = result.data.data) {
                    null -> Result2.Failed(CommonDataNullError())
                    else -> Result2.Success(res)
                }
            }

            is Result2.Failed -> Result2.Failed(toCallMatchError(result.error))
        }
    }

    override suspend fun queryMatchTimes(platform: Long): Result2<SocketResponse<Any?>> {
        // Despite the name, this sends cancelVoiceMatching with only matchId set and returns the
        // raw result unmapped.
        return callMatchHttpService.cancelVoiceMatching(CallMatchReq(matchId = platform))
    }

    override suspend fun queryUserInfo(platform: Long): Result2<SocketResponse<CallMatchResult>> {
        // Sends queryVoiceMatching for the given match id and returns the raw result without
        // mapping its errors.
        return callMatchHttpService.queryVoiceMatching(CallMatchReq(matchId = platform))
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Other room states leave the room-scoped listeners as they are.
        when (toState) {
            RoomState.ROOM_IN -> {
                App.instance.networkService.addListener(rewardListener)
                App.instance.networkService.addListener(userInfoListener)
            }
            RoomState.ROOM_LEAVE -> {
                App.instance.networkService.removeListener(rewardListener)
                App.instance.networkService.removeListener(userInfoListener)
            }
            else -> {}
        }
    }

    /**
     * Channel, microphone and speaker changes need no action here; these bodies exist only to
     * satisfy CallStateListener.
     */
    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
    }

    override fun onMicrophoneChanged(isEnabled: Boolean) {
    }

    override fun onSpeakerChanged(isEnabled: Boolean) {
    }

    //上报匹配用户信息
    override suspend fun getPublicUserInfo(): Result2<UserInfo> {
        // The success value of callManager.observeElapsedTime() is used as the owner uid; its
        // failure is returned unchanged.
        return when (val uidResult = callManager.observeElapsedTime()) {
            is Result2.Failed -> uidResult
            is Result2.Success -> {
                val ownerUid = uidResult.data
                val result = callMatchHttpService.showUserInfo(ownerUid)
                when (result) {
                    is Result2.Failed -> result
                    is Result2.Success -> {
                        when (val userInfo = result.data.data) {
                            null -> Result2.Failed(CommonDataNullError())
                            else -> {
                                // Listeners are updated before returning, through the same path
                                // the socket notice uses.
                                handlePublicUserInfo(userInfo)
                                Result2.Success(userInfo)
                            }
                        }
                    }
                }
            }
        }
    }
    
    
    override fun addMatchViewModel(listener: CallMatchViewModel) {
        listeners.add(listener)
    }

    override fun removeMatchViewModel(listener: CallMatchViewModel){
        listeners.remove(listener)
    }

    /**
     * Fans the user info out to every registered listener; with none registered it only logs.
     */
    private fun handlePublicUserInfo(userInfo: UserInfo) {
        Logger.d("tag_call_match", "handlePublicUserInfo, userInfo:$userInfo")
        listeners.forEach {
            it.updatePublicUserInfo(userInfo)
        }
    }

    //获取设备ID
    private fun getDeviceId2(): String {
        // Prefers the GAID and falls back to the device id service only when the GAID string is
        // empty.
        var deviceId = App.instance.getGoogleService().gaid
        if (deviceId.isEmpty()) {
            deviceId = App.instance.deviceIdService.getDeviceId()
        }
        return deviceId
    }
}
