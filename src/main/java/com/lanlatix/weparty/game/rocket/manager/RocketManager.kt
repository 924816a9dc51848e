/*
 * Connects the server's room-rocket push notifications to listeners, fetches rocket info and
 * reward data over HTTP, downloads rocket effect videos, and shows rocket headline float views one
 * at a time. init registers the upgrade and reward listeners and this manager as a room listener.
 * Entering a room adds the coin listener and clears the headline queue, and leaving removes the
 * coin listener. Each upgrade notify downloads its headline asset and may be queued.
 * showRocketHeadline then takes queued notifies in turn, with headlineShowing as the shared gate
 * that the float view's removal callback reopens.
 */
package com.lanlatix.weparty.game.rocket.manager

import com.lanlatix.frame.base.CommonDataNullError
import app.common.base.Result2 as Rlt
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.BoundedLinkedList
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineInfo
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.room.RoomModule
import app.floatview.FloatViewFactory
import kotlinx.coroutines.launch
import app.rocket.listener.RocketListener
import applog.Logger
import app.rocket2.RocketInfo
import rocket.RocketRewardRecordRes
import app.rocket.api.RocketActivityApi
import app.rocket.AddRoomRocketCoinsNotify
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketUpgradeNotify
import app.rocket.RocketUserRewardInfo
import app.rocket.RocketRankUserInfo
import room.flow.RoomFlowListener
import app.room.FlowStateInfo
import com.lanlatix.frame.room.data.RoomNoJoinedError

internal class RocketManager : BaseFrame<RocketListener>(), IRocketManager, RoomFlowListener {
    /**
     * Created through the app's network service on first use, so nothing is built until an HTTP
     * method runs.
     */
    private val rocketHttpService: RocketActivityApi by lazy { App.instance.networkService.create(RocketActivityApi::class.java) }
    private val floatViewFactory by lazyNone { FloatViewFactory }

    /**
     * 火箭头条队列
     */
    private val headlineQueue = BoundedLinkedList<RocketUpgradeNotify>(10)
    /**
     * True from the moment a headline is taken off the queue until its float view removes itself
     * or the queue is cleared; while true, showRocketHeadline only leaves new notifies queued.
     */
    private var headlineShowing = false

    /**
     * Kept as a field, unlike the other two listeners, because onRoomIn adds and onRoomLeaved
     * removes this same instance by reference.
     */
    private val roomCoinsListener = object : Sendable<AddRoomRocketCoinsNotify> {
        override fun getTag(): String = "URI_ROOM_ROCKET_ADD_COINS_NOTIFY"

        override fun send(data: AddRoomRocketCoinsNotify) {
            // Handling moves into a coroutine, so send returns without waiting for listener
            // dispatch.
            launch {
                handleAddRoomCoinsNotify(data)
            }
        }

        // There is no room check here, unlike the reward listener; this listener is only
        // registered between onRoomIn and onRoomLeaved.
        override fun offer(data: AddRoomRocketCoinsNotify?): Boolean {
            return data != null
        }
    }

    override fun init() {
        // Being locals, this listener and rewardListener cannot be removed by reference later, so
        // they stay registered once init has run.
        val upgradeListener = object : Sendable<RocketUpgradeNotify> {
            override fun getTag(): String = "URI_ROOM_ROCKET_UPGRADE_NOTIFY"

            override fun send(data: RocketUpgradeNotify) {
                launch {
                    handleRocketUpgradeNotify(data)
                }
            }

            override fun offer(data: RocketUpgradeNotify?): Boolean = data != null
        }

        val rewardListener = object : Sendable<RocketRewardIssueNotify> {
            override fun getTag(): String = "URI_ROOM_ROCKET_REWARD_NOTIFY"

            override fun send(data: RocketRewardIssueNotify) {
                launch {
                    handleRocketRewardNotify(data)
                }
            }

            // Only rewards for the room the user is currently in are handled.
            override fun offer(data: RocketRewardIssueNotify?): Boolean {
                if (data != null) {
                    val roomId = RoomModule.getRoomId()
                    val identityId = data.roomId
                    // A null current room rejects the notify; for example, current room 100
                    // against data.roomId 200 also returns false.
                    if (roomId != null && roomId == identityId) {
                        return true
                    }
                }
                return false
            }
        }

        App.instance.networkService.addListener(rewardListener)
        App.instance.networkService.addListener(upgradeListener)
        // Makes onRoomIn and onRoomLeaved below fire on room changes.
        RoomModule.addRoomListener(this)
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        App.instance.networkService.addListener(roomCoinsListener)
        // Drops headlines queued for a previous room and reopens the display gate; the clearing
        // itself runs later in a coroutine.
        clearAndStopRocketHeadlineQueue()
    }

    /**
     * The result is unwrapped to the file; any non-Success result, or a Success with null data,
     * becomes Failed(CommonDataNullError), and the download's own error is discarded.
     */
    override suspend fun downloadLaunchPadEffect(): Rlt<WeFile> {
        val levelUrl = getOssService().getUrl("/activity/rocket/rocket_launch_pod.mp4")
        val result = downloadManager.addDownloadResourceTaskSuspend(
            levelUrl,
            TaskPriority.HIGH
        )
        val file = (result as? Rlt.Success)?.data
        return if (file == null) Rlt.Failed(CommonDataNullError()) else Rlt.Success(file)
    }

    /**
     * Picks the video by level. No priority is passed here, unlike the other two downloads, so the
     * download manager's default applies.
     */
    override suspend fun downloadLaunchPadRocketEffect(level: RocketLevel): Rlt<WeFile> {
        val levelUrl = when (level) {
            RocketLevel.LEVE1 -> getOssService().getUrl("/activity/rocket/level1_rocket_launch_pod.mp4")
            RocketLevel.LEVE2 -> getOssService().getUrl("/activity/rocket/level2_rocket_launch_pod.mp4")
            RocketLevel.LEVE3 -> getOssService().getUrl("/activity/rocket/level3_rocket_launch_pod.mp4")
            RocketLevel.LEVE4 -> getOssService().getUrl("/activity/rocket/level4_rocket_launch_pod.mp4")
        }
        val result = downloadManager.addDownloadResourceTaskSuspend(
            levelUrl
        )
        val file = (result as? Rlt.Success)?.data
        return if (file == null) Rlt.Failed(CommonDataNullError()) else Rlt.Success(file)
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        App.instance.networkService.removeListener(roomCoinsListener)
    }

    /**
     * Uses the same failure mapping as downloadLaunchPadEffect, but selects a per-level launch
     * video at HIGH priority.
     */
    override suspend fun downloadRocketLaunchEffect(level: RocketLevel): Rlt<WeFile> {
        val levelUrl = when (level) {
            RocketLevel.LEVE1 -> getOssService().getUrl("/activity/rocket/level1_rocket_launch_v2.mp4")
            RocketLevel.LEVE2 -> getOssService().getUrl("/activity/rocket/level2_rocket_launch_v2.mp4")
            RocketLevel.LEVE3 -> getOssService().getUrl("/activity/rocket/level3_rocket_launch_v2.mp4")
            RocketLevel.LEVE4 -> getOssService().getUrl("/activity/rocket/level4_rocket_launch_v2.mp4")
        }
        val result = downloadManager.addDownloadResourceTaskSuspend(
            levelUrl,
            TaskPriority.HIGH
        )

        val file = (result as? Rlt.Success)?.data
        return if (file == null) Rlt.Failed(CommonDataNullError()) else Rlt.Success(file)
    }

    /**
     * The HTTP result wraps a response whose inner data may be null; a null inner value becomes
     * Failed(CommonDataNullError), and a Failed result is returned unchanged.
     */
    override suspend fun getRocketRewardRecord(offset: Int, limit: Int): Rlt<RocketRewardRecordRes> {
        when (val result = rocketHttpService.getRoomRocketRewardInfo(offset, limit)) {
            is Rlt.Success -> {
                val res = result.data.data
                return if (res != null) {
                    Rlt.Success(res)
                } else {
                    Rlt.Failed(CommonDataNullError())
                }
            }

            is Rlt.Failed -> {
                return result
            }
        }
    }

    /**
     * interest is sent as 1 or 0. On success, listeners get onRocketLevelChanged before the info
     * is returned, so every successful fetch also pushes the current round and level.
     */
    override suspend fun getRocketInfo(roomId: Long, interest: Boolean): Rlt<RocketInfo> {
        when (val result = rocketHttpService.getRoomRocketInfo(roomId, if (interest) 1 else 0)) {
            is Rlt.Success -> {
                val res = result.data.data
                return if (res != null) {
                    val roundNum = res.roundNum
                    val level = RocketLevel.fromLevel(res.level)
                    dispatch {
                        it.onRocketLevelChanged(roundNum, level)
                    }
                    Rlt.Success(res)
                } else {
                    Rlt.Failed(CommonDataNullError())
                }
            }

            is Rlt.Failed -> {
                return result
            }
        }
    }

    /**
     * Needs the current room. When there is none, Failed(RoomNoJoinedError) is returned and no
     * request is made.
     */
    override suspend fun getRewardUserList(turn: Int, level: RocketLevel): Rlt<RocketUserRewardInfo> {
        return when (val roomRes = RoomModule.getRoomIdResult()) {
            is Rlt.Success -> {
                val roomId = roomRes.data
                when (val result = rocketHttpService.getRoomRocketRewardInfoByLevel(roomId, turn, level.level)) {
                    is Rlt.Success -> {
                        val res = result.data.data
                        if (res != null) {
                            Rlt.Success(res)
                        } else {
                            Rlt.Failed(CommonDataNullError())
                        }
                    }

                    is Rlt.Failed -> {
                        result
                    }
                }
            }

            is Rlt.Failed -> roomRes
        }
    }

    /**
     * Unlike the other fetches, a null list in a successful response becomes an empty list rather
     * than a failure.
     */
    override suspend fun getTopRewardUsers(turn: Int, level: RocketLevel): Rlt<List<RocketRankUserInfo>> {
        return when (val roomRes = RoomModule.getRoomIdResult()) {
            is Rlt.Success -> {
                val roomId = roomRes.data
                when (val result = rocketHttpService.getRoomRocketTopUser(roomId, turn, level.level)) {
                    is Rlt.Success -> {
                        val res = result.data.data
                        Rlt.Success(res ?: emptyList())
                    }

                    is Rlt.Failed -> {
                        result
                    }
                }
            }

            is Rlt.Failed -> roomRes
        }
    }


    override fun clearAndStopRocketHeadlineQueue() {
        // Clearing and resetting happen inside a coroutine, so they take effect after this call
        // returns.
        launch {
            headlineQueue.clear()
            headlineShowing = false
        }
    }

    private suspend fun handleAddRoomCoinsNotify(notify: AddRoomRocketCoinsNotify) {
        dispatch {
            it.onRocketUpdate(notify.roomId, notify.currValue)
        }
    }

    private suspend fun handleRocketRewardNotify(notify: RocketRewardIssueNotify) {
        dispatch {
            it.onRoomEntered(notify)
        }
    }

    private suspend fun handleRocketUpgradeNotify(notify: RocketUpgradeNotify) {
        // Stamped with the local receipt time before the asset download starts.
        notify.timestamp = System.currentTimeMillis()
        val result = downloadManager.addDownloadResourceTaskSuspend(
            when (RocketLevel.fromLevel(notify.level)) {
                RocketLevel.LEVE1 -> getOssService().getUrl("/activity/rocket/rocket_level1_headline.tcmp4")
                RocketLevel.LEVE2 -> getOssService().getUrl("/activity/rocket/rocket_level2_headline.tcmp4")
                RocketLevel.LEVE3 -> getOssService().getUrl("/activity/rocket/rocket_level3_headline.tcmp4")
                RocketLevel.LEVE4 -> getOssService().getUrl("/activity/rocket/rocket_level4_headline.tcmp4")
            },
            TaskPriority.HIGH
        )
        // Stays null if the download failed; the notify is still processed and dispatched below.
        notify.storageFile = (result as? Rlt.Success)?.data

        // Only notifies accepted by shouldShowNotify are queued for on-screen display.
        if (IRocketManager.shouldShowNotify(notify)) {
            headlineQueue.add(notify)
            showRocketHeadline()
        }
        // Listeners get every upgrade notify, whether or not it was queued as a headline.
        dispatch {
            it.onRocketNotify(notify)
        }
        val level = RocketLevel.fromLevel(notify.level)
        // Limited-time gifts are updated only for a level-4 upgrade in the room the user is
        // currently in.
        if (level == RocketLevel.LEVE4) {
            val roomId = RoomModule.getRoomId()
            val identityId = notify.roomId
            if (roomId != null && roomId == identityId) {
                GiftModule.updateLimitTimeGifts(notify.roomId, notify.gifts)
            }
        }
        // Broadcast goes to listeners for any level whose number is at least level 4's, whatever
        // the room; a level-4 notify for the current room therefore triggers both the gift update
        // and the broadcast.
        if (level.level >= RocketLevel.LEVE4.level) {
            dispatch {
                it.onRocketBroadcast(notify)
            }
        }
    }

    /**
     * Shows at most one headline at a time. It returns when one is already showing or the queue is
     * empty, and sets the flag before launching the UI coroutine so a second call cannot poll
     * another notify meanwhile.
     */
    private fun showRocketHeadline() {
        if (headlineShowing) return
        val notify = headlineQueue.poll() ?: return
        headlineShowing = true
        launch(Dispatcher.uiDispatcher) {
            // The factory result is used only if it is a RocketHeadlineFloatView; the removal
            // callback is attached before the view is added.
            val floatView = (floatViewFactory.createFloatView(RocketHeadlineInfo(notify)) as? RocketHeadlineFloatView)?.apply {
                // When the view removes itself, the gate reopens and the next queued notify is
                // shown, chaining headlines one after another until the queue is empty.
                setOnSelfRemovedCallback {
                    Logger.d("tag_rocket", "RocketHeadlineFloatView, onSelfRemovedCallback", null)
                    headlineShowing = false
                    showRocketHeadline()
                }
            }
            if (floatView != null) {
                Logger.d("tag_rocket", "add RocketHeadlineFloatView", null)
                WindowManagerProxy.getModeWindowManager().addView(floatView)
            }
        }
    }
}

/**
 * The room the user is in as a result: Failed(RoomNoJoinedError) when in none.
 */
private fun RoomModule.getRoomIdResult(): Rlt<Long> {
    // Turns the nullable room id into a result, so callers can branch on Success or Failed instead
    // of null.
    return getRoomId()?.let { Rlt.Success(it) } ?: Rlt.Failed(RoomNoJoinedError())
}
