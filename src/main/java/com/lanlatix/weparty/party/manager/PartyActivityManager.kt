/*
 * Implements PartyActivityService on top of a SquareApi client that is created lazily from the
 * app's network service, and also listens for two pushed socket notices. Its init block registers
 * two listeners. One shows a reward dialog to the current user on the top activity. The other
 * posts a system notification when an activity starts while the app is in the background. The
 * official config is cached in memory with an elapsedRealtime stamp and exposed read-only, while
 * every other method forwards its arguments as one request and returns the Result2 unchanged.
 */
package com.lanlatix.weparty.party.manager

import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.data.PushMessageType
import app.network.model.SocketResponse
import app.common.base.DownloadError as RequestError
import app.common.base.Result2
import party.activity.ActivityRewardNotify
import party.activity.ActivityStartupNotify
import party.activity.ClosePartyActivityReq
import party.activity.CreatePartyActivityReq
import party.activity.PartyActivityList
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribe
import party.activity.SubscribePartyActivityReq
import party.activity.UpdatePartyActivityReq
import push.model.PushMessage
import pushnotify.PushNotifyEvent
import resource.toResString
import square.SquareApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listeners are added in init, so each constructed instance registers its own pair;
 * partyActivityManager() hands out one lazily built instance.
 */
class PartyActivityManager : PartyActivityService {

    private val partyActivityHttpService by lazy { App.instance.networkService.create(SquareApi::class.java) }

    /**
     * Last config taken from getConfigInfo. Only getPartyActivityOfficialConfig writes it, and it
     * is reset to null if a successful response carries no data.
     */
    override var officialConfig: PartyActivityOfficialConfigRes? = null
        private set
    /**
     * elapsedRealtime in ms when officialConfig was last written, 0 until the first successful
     * fetch; being monotonic, it ignores wall-clock changes.
     */
    private var officialConfigTime = 0L

    init {
        App.instance.networkService.addListener(object : Sendable<ActivityRewardNotify> {
            override fun send(data: ActivityRewardNotify) {
                // Nothing is shown for an empty reward text or when rewardUid is not the signed-in
                // user's uid.
                if (data.rewardText.isNotEmpty() && data.rewardUid == ProfileModule.getSelfUid()) {
                    // The dialog is built on the UI dispatcher; if the top activity is missing or
                    // is not a FragmentActivity, the launch just returns and the reward is not
                    // shown later.
                    CoroutineScope(Dispatcher.uiDispatcher).launch {
                        val activity = AppManager.topActivity as? FragmentActivity ?: return@launch
                        CommonDialog.newInstance(
                            headerIconUri = Uri.parse(partyDialogHeaderImage.value), title = null,
                            message = data.rewardText, messageGravity = Gravity.CENTER,
                            positiveText = null, onPositive = null, showDefaultConfirm = true,
                            negativeText = null, onNegative = null, showDefaultCancel = false,
                            cancelable = true, onDismiss = null, canceledOnTouchOutside = true, cancelListener = null,
                            dismissAfterClick = true, themeColor = CommonThemeColor.WHITE.value, titleColor = 0,
                            customMessageView = null, topBgRes = 0, topImgUri = null, topImgWidth = 0, topImgHeight = 0,
                            isShowCloseBtn = false, positiveCountdownMs = 0L
                        )
                            .show(activity.supportFragmentManager, "ActivityRewardDialog")
                    }
                }
            }

            override fun getTag(): String = "SQUARE_ACTIVITY_REWARD_NOTIFY"

            // Accepts any non-null notify and rejects null, so send only gets real data.
            override fun offer(data: ActivityRewardNotify?): Boolean = data != null
        })

        App.instance.networkService.addListener(object : Sendable<ActivityStartupNotify> {
            override fun send(data: ActivityStartupNotify) {
                // The start notice is only shown while the app is in the background.
                if (!AppManager.isBackGround) {
                    return
                }
                // The channel is created before each notice so it exists when posting; the same id
                // must be passed to PushNotifyEvent below.
                NotificationUtil.createChannel(
                    "notification.activity"
                )
                // The title is the creator's nick and the body is the start string formatted with
                // the topic; the deeplink carries activityId as extra_activity_id, and creatorImg
                // goes in as large_icon_url.
                NotificationUtil.showInBroadcastNotification(
                    PushNotifyEvent(
                        PushMessage(
                            System.currentTimeMillis(),
                            PushMessageType.ACTIVITY.type,
                            data.creatorNick,
                            R.string.party_activity_start_desc.toResString(data.topic),
                            deeplink = "partyjoy://weparty/party/party_detail?extra_activity_id=${data.activityId}",
                            paramMap = hashMapOf(
                                "large_icon_url" to data.creatorImg
                            )
                        ),
                        "notification.activity"
                    )
                )
            }

            override fun getTag(): String = "SQUARE_ACTIVITY_STARTUP_NOTIFY"

            override fun offer(data: ActivityStartupNotify?): Boolean = data != null

        })
    }

    override suspend fun getPartyActivityOfficialConfig(useCache: Boolean): Result2<PartyActivityOfficialConfigRes> {
        // A cached config is reused for ten minutes.
        if (useCache && officialConfig != null && (SystemClock.elapsedRealtime() - officialConfigTime) < 10 * 60 * 1000L) {
            // Example: stamped at 1,000,000 ms, a call at 1,500,000 ms (500,000 < 600,000) returns
            // the cache, while one at 1,700,000 ms refetches; useCache = false always refetches.
            return Result2.Success(officialConfig!!)
        }

        return partyActivityHttpService.getConfigInfo().let {
            when (it) {
                is Result2.Success -> {
                    // A Success whose inner data is null still overwrites the cache with null and
                    // restamps the time, then returns Failed with a new RequestError.
                    officialConfig = it.data.data
                    officialConfigTime = SystemClock.elapsedRealtime()
                    officialConfig?.let { data ->
                        Result2.Success(data)
                    } ?: Result2.Failed(RequestError())
                }

                is Result2.Failed -> {
                    // Failures pass through unchanged and leave any earlier cached config and its
                    // stamp untouched.
                    it
                }
            }
        }
    }
    override suspend fun queryActivityEligibility(activityId: Long): Result2<SocketResponse<Boolean>> {
        return partyActivityHttpService.closeActivity(ClosePartyActivityReq(
            activityId
        ))
    }

    /**
     * Fetches one activity by id through viewActivity, wrapped in a SocketResponse.
     */
    override suspend fun getActivityDetail(id: Long): Result2<SocketResponse<PartyActivitySubscribe>> {
        return partyActivityHttpService.viewActivity(
            id
        )
    }

    /**
     * Sends the whole configInfo for an existing id as an UpdatePartyActivityReq.
     */
    override suspend fun updateActivityConfig(
        id: Long,
        configInfo: PartyActivityConfigInfo
    ): Result2<SocketResponse<Any>> {
        return partyActivityHttpService.updateActivity(
            UpdatePartyActivityReq(id, configInfo)
        )
    }

    /**
     * tabType goes straight to getPreviewList; no value is checked here.
     */
    override suspend fun queryActivityStatusList(tabType: Int): Result2<SocketResponse<List<PartyActivityStatusInfo>>> {
        return partyActivityHttpService.getPreviewList(
            tabType
        )
    }

    /**
     * The subscribe flag is sent as-is, so the same call turns a reminder on or off.
     */
    override suspend fun updateActivityReminder(
        id: Long,
        subscribe: Boolean
    ): Result2<SocketResponse<Boolean>> {
        return partyActivityHttpService.subscribeActivity(
            SubscribePartyActivityReq(id, subscribe)
        )
    }

    override suspend fun queryActivityReward(): Result2<SocketResponse<PartyActivityList>> {
        return partyActivityHttpService.getActivityList()
    }

    /**
     * Builds a new activity from config with CreatePartyActivityReq; unlike updateActivityConfig,
     * no id is given.
     */
    override suspend fun saveActivityConfig(config: PartyActivityConfigInfo): Result2<SocketResponse<Any>> {
        return partyActivityHttpService.createActivity(
            CreatePartyActivityReq(config)
        )
    }

    /**
     * Looks up the status for id through viewRoomActivity.
     */
    override suspend fun queryActivityStatusInfo(id: Long): Result2<SocketResponse<PartyActivityStatusInfo>> {
        return partyActivityHttpService.viewRoomActivity(
            id
        )
    }
}
