/*
 * Manages the betting PK feature: it tracks whether the feature's entrance is enabled from the
 * global config, and while a room is active it routes seven kinds of PK push messages to
 * listeners. Each push handler is a Sendable bound to a tag. Its offer filters the message, and
 * its send runs initData in a coroutine and then dispatches to NorvoVoService.Listener callbacks.
 * Handlers are registered on room entry, or in initialize when a room owner id is already known,
 * and all seven are unregistered when the room is left.
 */
package com.lanlatix.weparty.norvovo.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.norvovo.data.AcceptPkNotify
import com.lanlatix.weparty.norvovo.data.InvitePkNotify
import com.lanlatix.weparty.norvovo.data.PkAddScoreNotify
import com.lanlatix.weparty.norvovo.data.PkResultNotify
import com.lanlatix.weparty.norvovo.data.PkStartNotify
import com.lanlatix.weparty.norvovo.data.PkUserStartNotify
import com.lanlatix.weparty.norvovo.data.RejectPkNotify
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import app.room.FlowStateInfo
import kotlinx.coroutines.launch
import room.flow.RoomFlowListener

// 押注PK
class NorvoVoManager : BaseFrame<NorvoVoService.Listener>(), NorvoVoService, RoomFlowListener, GlobalConfigListener {
    // 标记此功能的入口是否开启
    private var entranceEnabled: Boolean? = null

    // 邀请消息
    private val inviteNotifyListener = object : Sendable<InvitePkNotify> {
        // The tag string ties this handler to the invite push; the other handlers follow the same
        // pattern with their own tags.
        override fun getTag(): String = "SUPER_PK_INVITE_NOTIFY"

        // initData runs before dispatch inside the same coroutine, so listeners get the message
        // only after it has been prepared; the six other send methods keep this order.
        override fun send(data: InvitePkNotify) {
            launch {
                data.initData()
                dispatch { it.onInvitePk(data) }
            }
        }

        // Invites pass for any non-null message, without checking room or user.
        override fun offer(data: InvitePkNotify?): Boolean {
            return data != null
        }
    }

    // 接受邀请消息
    private val acceptNotifyListener = object : Sendable<AcceptPkNotify> {
        override fun getTag(): String = "SUPER_PK_ACCEPT_NOTIFY"

        override fun send(data: AcceptPkNotify) {
            launch {
                data.initData()
                dispatch { it.onAcceptPk(data) }
            }
        }

        override fun offer(data: AcceptPkNotify?): Boolean {
            // Only accept notices naming the current user as owner pass; for example ownerUid 42
            // is kept only when the self uid is also 42.
            return data != null && data.ownerUid == ProfileModule.getSelfUid()
        }
    }

    // 拒绝邀请消息
    private val rejectNotifyListener = object : Sendable<RejectPkNotify> {
        override fun getTag(): String = "SUPER_PK_REJECT_NOTIFY"

        override fun send(data: RejectPkNotify) {
            launch {
                data.initData()
                dispatch { it.onRejectPk(data) }
            }
        }

        override fun offer(data: RejectPkNotify?): Boolean {
            return data != null
        }
    }

    // PK开始消息
    private val startNotifyListener = object : Sendable<PkStartNotify> {
        override fun getTag(): String = "SUPER_PK_START_NOTIFY"

        override fun send(data: PkStartNotify) {
            launch {
                data.initData()
                dispatch { it.onPkStart(data) }
            }
        }

        override fun offer(data: PkStartNotify?): Boolean {
            // Keeps the start notice only when the current room owner is one of the two PK sides.
            if (data == null) return false
            val roomOwnerId = RoomModule.getOwnerId()
            // Ids arrive as strings and are parsed to Long, with 0 when parsing fails; with room
            // owner 1001, ownerId "1001" matches, while otherId "x" becomes 0 and does not.
            val ownerId = StringUtils2.toLongOrDefault(0L, data.ownerId)
            val otherId = StringUtils2.toLongOrDefault(0L, data.otherId)
            return (roomOwnerId != null && roomOwnerId == ownerId) || (roomOwnerId != null && roomOwnerId == otherId)
        }
    }

    // 特定用户PK开始消息
    private val startUserNotifyListener = object : Sendable<PkUserStartNotify> {
        override fun getTag(): String = "SUPER_PK_START_USER_NOTIFY"

        override fun send(data: PkUserStartNotify) {
            launch {
                data.initData()
                dispatch { it.onUserPkStart(data) }
            }
        }

        override fun offer(data: PkUserStartNotify?): Boolean {
            return data != null
        }
    }

    // PK结束消息
    private val resultNotifyListener = object : Sendable<PkResultNotify> {
        override fun getTag(): String = "SUPER_PK_RESULT_NOTIFY"

        override fun send(data: PkResultNotify) {
            launch {
                data.initData()
                dispatch { it.onPkResult(data) }
            }
        }

        override fun offer(data: PkResultNotify?): Boolean {
            return data != null
        }
    }

    // PK加分消息
    private val addScoreNotifyListener = object : Sendable<PkAddScoreNotify> {
        override fun getTag(): String = "SUPER_PK_ADD_SCORE_NOTIFY"

        override fun send(data: PkAddScoreNotify) {
            launch {
                data.initData()
                dispatch { it.onPkAddScore(data) }
            }
        }

        override fun offer(data: PkAddScoreNotify?): Boolean {
            // Uses the same room-owner check as the start notice, so score updates are dropped
            // unless the current room owner is one of the two sides.
            if (data == null) return false
            val roomOwnerId = RoomModule.getOwnerId()
            val ownerId = StringUtils2.toLongOrDefault(0L, data.ownerId)
            val otherId = StringUtils2.toLongOrDefault(0L, data.otherId)
            return (roomOwnerId != null && roomOwnerId == ownerId) || (roomOwnerId != null && roomOwnerId == otherId)
        }
    }

    init {
        // Registers for room enter and leave callbacks, which drive registering and unregistering
        // the push handlers.
        RoomModule.addRoomListener(this)

        // Reads the already cached config value, and the first entry decides; a missing list
        // leaves the flag null, so loadShowEntrance will fetch it.
        globalConfigManager
            .getConfigValues(GlobalConfigType.GLOBAL_BETTING_PK)
            ?.firstOrNull()?.let { value ->
                launch {
                    // Only the exact string "1" enables the entrance, and any other value sets
                    // false. The write runs in a launched coroutine, so it may land after init
                    // returns.
                    entranceEnabled = (value == "1")
                }
            }
        // Subscribes so that later config deliveries reach onConfigGet.
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_BETTING_PK, this)
    }

    /**
     * Suspends while fetching the config list, and returns early once the flag is known, whether
     * true or false.
     */
    override suspend fun loadShowEntrance() {
        // 已有配置值时不再请求
        val lastValue = entranceEnabled
        if (lastValue != null) return

        globalConfigManager
            .fetchConfigList(GlobalConfigType.GLOBAL_BETTING_PK)
            ?.firstOrNull()?.let { value ->
                launch {
                    // As in init, the write happens in a separate coroutine, so the flag may still
                    // be null right after this function returns.
                    entranceEnabled = (value == "1")
                }
            }
    }

    /**
     * Registers the handlers only when a nonzero room owner id is already known, covering a room
     * that was entered before onRoomIn reached this manager.
     */
    override fun initialize() {
        val ownerId = RoomModule.getOwnerId()
        if (ownerId != null && ownerId != 0L) {
            registerListeners()
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        // Deliveries for other config types are ignored, and an empty list leaves the flag
        // unchanged.
        if (configType == GlobalConfigType.GLOBAL_BETTING_PK) {
            config.firstOrNull()?.let { value ->
                launch {
                    entranceEnabled = (value == "1")
                }
            }
        }
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super<RoomFlowListener>.onRoomIn(roomId, flowStateInfo)
        // Every room entry registers all seven handlers.
        registerListeners()
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super<RoomFlowListener>.onRoomLeaved(roomId, flowStateInfo)
        // All seven handlers are removed on leaving, so no PK notices are delivered after the room
        // is left.
        App.instance.networkManager.unregisterListener(inviteNotifyListener)
        App.instance.networkManager.unregisterListener(acceptNotifyListener)
        App.instance.networkManager.unregisterListener(rejectNotifyListener)
        App.instance.networkManager.unregisterListener(startNotifyListener)
        App.instance.networkManager.unregisterListener(startUserNotifyListener)
        App.instance.networkManager.unregisterListener(resultNotifyListener)
        App.instance.networkManager.unregisterListener(addScoreNotifyListener)
    }

    override fun isInPk(): Boolean {
        // Returns the entrance flag and treats the unknown (null) state as false.
        return entranceEnabled ?: false
    }

    /**
     * The handlers are fixed instances held in fields, so onRoomLeaved passes these same objects
     * to unregisterListener.
     */
    private fun registerListeners() {
        App.instance.networkManager.registerListener(inviteNotifyListener)
        App.instance.networkManager.registerListener(acceptNotifyListener)
        App.instance.networkManager.registerListener(rejectNotifyListener)
        App.instance.networkManager.registerListener(startNotifyListener)
        App.instance.networkManager.registerListener(startUserNotifyListener)
        App.instance.networkManager.registerListener(resultNotifyListener)
        App.instance.networkManager.registerListener(addScoreNotifyListener)
    }
}
