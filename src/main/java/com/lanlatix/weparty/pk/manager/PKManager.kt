/*
 * Keeps a local record of which room has a PK, its status, and the owner and super-mic teams, and
 * relays server PK events to PkEventCallback listeners. Five socket listeners feed this state:
 * clearPkState registers them and refreshPk removes them, so notifications only change state
 * between those two calls. fetchRoomPkInfo also writes the state, and the suspend request methods
 * simply pass through to PkApi. Writes to the state run inside BaseFrame's launch or
 * withContext(dispatcher). The isInPk, isPkOpen, isPkInRoom and canStartPk queries read the fields
 * directly without suspending.
 */
package com.lanlatix.weparty.pk.manager

import applog.AppLog
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.pk.data.PKStatus
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.RoomPKResultNotify
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pk.api.PkApi
import app.pk.callback.PkEventCallback
import pkrequest.PkRequest
import app.network.model.SocketResponse
import app.common.base.Result2
import app.room.pk.RoomPkAddScoreNotify
import app.room.pk.RoomPKCancelNotify as RoomPkCancelNotify
import app.room.pk.RoomPkConfig
import app.room.pk.RoomPKSetupNotify as RoomPkSetupNotify
import app.room.pk.RoomPKStartNotify as RoomPkStartNotify

/**
 * PK 管理器
 * 
 * 负责房间PK会话的生命周期管理，包括PK状态监听、分数更新、队伍管理等功能。
 * 继承自BaseFrame，提供事件分发机制，监听各种PK相关的网络通知。
 * 
 * @constructor 创建PK管理器实例，初始化各种PK事件监听器
 * @see PkManagerService PK管理服务接口
 * @see BaseFrame 基础框架类，提供事件分发能力
 */
class PKManager : BaseFrame<PkEventCallback>(), PkManagerService {

    /**
     * PK HTTP服务实例
     * 通过App的网络模块延迟创建PK相关的API接口
     */
    private val pkHttpService: PkApi by lazy {
        // The API object is built on the first request rather than when PKManager is constructed,
        // so creating the manager does not touch the network service.
        App.instance.networkService.create(PkApi::class.java)
    }

    /**
     * 当前PK状态
     * 使用Pair<Long, PKStatus>存储房间ID和PK状态的组合
     * 
     * @property first 房间ID
     * @property second PK状态（进行中/结束等）
     */
    private var pkState: Pair<Long, PKStatus> = Pair(
        first = 0L,
        second = PKStatus.END
    )

    /**
     * 房主队伍信息
     * 存储当前PK中房主所在的队伍，初始为null
     */
    private var ownerTeamLocal: PKTeam? = null
    
    /**
     * 超级麦队伍信息
     * 存储当前PK中超级麦位用户所在的队伍，初始为null
     */
    private var superMicTeamLocal: PKTeam? = null

    /**
     * PK准备通知监听器
     * 当服务器发送PK准备通知时，更新PK状态、通知所有监听器并更新队伍信息
     */
    private val pkSetupNotifyListener = object: Sendable<RoomPkSetupNotify> {
        // Each of the five listeners returns a different tag, and the tag is the only thing that
        // tells them apart.
        override fun getTag(): String = "URI_ROOM_PK_SETUP_NOTIFY"

        // Notifications whose roomId differs from RoomModule.getOwnerId() are dropped without any
        // log. The state is set before dispatch, so callbacks that call isPkInRoom see the new
        // status. Teams are updated only after dispatch, so isInPk and isPkOpen still report the
        // old teams while onPkEnded runs.
        override fun send(data: RoomPkSetupNotify) {
            // 验证房间ID匹配
            if (RoomModule.getOwnerId() == data.roomId) {
                AppLog.i("tag_pk", "handleRoomPkSetupNotify:$data", null)
                launch {
                    // 更新PK状态
                    setPkState(data.roomId, data.status)
                    // 通知所有PK事件监听器
                    dispatch { it.onPkEnded(data) }
                    // 更新队伍信息
                    updateTeam(data.ownerTeam, data.superMicTeam)
                }
            }
        }

        // This accepts any non-null payload; all filtering by room happens in send.
        override fun offer(data: RoomPkSetupNotify?) = data != null
    }

    /**
     * PK取消通知监听器
     * 当服务器发送PK取消通知时，重置PK状态并通知所有监听器
     */
    private val pkCancelNotifyListener = object : Sendable<RoomPkCancelNotify> {
        override fun getTag(): String = "URI_ROOM_PK_CANCEL_NOTIFY"

        // This resets to room 0 with END status, so isPkInRoom is false for every real room and
        // canStartPk(0) becomes true. The team fields are left as they are, so isInPk and isPkOpen
        // keep their last values until clear or another team update.
        override fun send(data: RoomPkCancelNotify) {
            // 验证房间ID匹配
            if (RoomModule.getOwnerId() == data.roomId) {
                AppLog.i("tag_pk", "handleRoomPkCancelNotify:$data", null)
                launch {
                    // 重置PK状态为结束
                    setPkState(0L, PKStatus.END.status)
                    // 通知所有PK事件监听器
                    dispatch { it.onPkStarted(data) }
                }
            }
        }

        override fun offer(data: RoomPkCancelNotify?): Boolean {
            return data != null
        }
    }

    /**
     * PK开始通知监听器
     * 当服务器发送PK开始通知时，更新PK状态并更新队伍信息
     */
    private val pkStartNotifyListener = object :Sendable<RoomPkStartNotify> {
        override fun getTag(): String = "URI_ROOM_PK_START_NOTIFY"

        // This follows the same order as the setup listener (state, then dispatch, then teams),
        // but it dispatches onPkStateChanged.
        override fun send(data: RoomPkStartNotify) {
            // 验证房间ID匹配
            if (RoomModule.getOwnerId() == data.roomId) {
                AppLog.i("tag_pk", "handleRoomPkStartNotify:$data", null)
                launch {
                    // 更新PK状态
                    setPkState(data.roomId, data.status)
                    // 通知所有PK状态变化监听器
                    dispatch { it.onPkStateChanged(data) }
                    // 更新队伍信息
                    updateTeam(data.ownerTeam, data.superMicTeam)
                }
            }
        }

        override fun offer(data: RoomPkStartNotify?): Boolean {
            return data != null
        }
    }

    /**
     * PK加分通知监听器
     * 当服务器发送PK加分通知时，通知加分并更新MVP
     */
    private val pkAddScoreListener = object : Sendable<RoomPkAddScoreNotify> {
        override fun getTag(): String = "URI_ROOM_PK_ADD_SCORE_NOTIFY"

        // There is no launch and no state change here. A single dispatch lambda calls
        // onPkTeamUpdated and then onPkTimeout(mvp) on each callback.
        override fun send(data: RoomPkAddScoreNotify) {
            // 验证房间ID匹配
            if (RoomModule.getOwnerId() == data.roomId) {
                dispatch {
                    // 通知PK加分事件
                    it.onPkTeamUpdated(data)
                    // 通知MVP更新
                    it.onPkTimeout(data.mvp)
                }
            }
        }

        override fun offer(data: RoomPkAddScoreNotify?): Boolean {
            return data != null
        }
    }

    /**
     * PK结果通知监听器
     * 当服务器发送PK结果通知时，更新PK状态并通知结果
     */
    private val pkResultNotifyListener = object : Sendable<RoomPKResultNotify> {
        override fun getTag(): String = "URI_ROOM_PK_RESULT_NOTIFY"

        // The status changes here, but the team fields and isInPk or isPkOpen stay as they were.
        override fun send(data: RoomPKResultNotify) {
            // 验证房间ID匹配
            if (RoomModule.getOwnerId() == data.roomId) {
                AppLog.i("tag_pk", "handleRoomPkResultNotify:$data", null)
                launch {
                    // 更新PK状态
                    setPkState(data.roomId, data.status)
                    // 通知PK结果事件
                    dispatch { it.onPkResult(data) }
                }
            }
        }

        override fun offer(data: RoomPKResultNotify?): Boolean {
            return data != null
        }

    }

    /**
     * 更新队伍信息
     * 将服务器返回的队伍ID转换为PKTeam对象，并通知监听器
     * 
     * @param ownerTeam 房主队伍ID
     * @param superMicTeam 超级麦队伍ID
     */
    private fun updateTeam(ownerTeam: Int, superMicTeam: Int?) {
        // The fields are written in a separately launched coroutine, so callers cannot rely on
        // them being set when updateTeam returns, even when it is called from inside launch or
        // withContext.
        launch {
            // 更新本地队伍信息
            ownerTeamLocal = PKTeam.fromTeam(ownerTeam)
            // superMicTeam may be null. If fromTeam yields null or Neither, isInPk reports false.
            superMicTeamLocal = PKTeam.fromTeam(superMicTeam)
            // 通知队伍更新事件
            dispatch { it.onTeamsSwapped(PKTeam.fromTeam(ownerTeam), PKTeam.fromTeam(superMicTeam)) }
        }
    }

    /**
     * 设置PK状态
     * 更新PK状态到对应的房间ID
     * 
     * @param roomId 房间ID，为0表示房间无PK
     * @param status PK状态值
     */
    private fun setPkState(roomId: Long, status: Int) {
        // 转换状态值为PKStatus枚举，默认为结束状态
        val state = PKStatus.fromStatus(status) ?: PKStatus.END
        // The whole Pair is replaced, so the room id and status are always read together. Example:
        // an unrecognised status code makes fromStatus return null, which gives (roomId, END).
        // Then isPkInRoom(roomId) is false but canStartPk(roomId) is true.
        pkState = Pair(roomId, state)
    }

    /**
     * 获取房间PK信息
     * 通过HTTP请求获取指定房间的PK会话信息
     * 
     * @param roomId 房间ID
     * @return 包含PK信息的Result2对象，失败时返回具体错误
     */
    override suspend fun fetchRoomPkInfo(roomId: Long): Result2<RoomPkInfo> {
        val result = pkHttpService.getRoomPkInfo(roomId)
        when(val resp = result) {
            is Result2.Success ->  {
                // A successful response can still carry a null payload. That case returns a
                // CommonDataNullError failure and leaves the local state untouched, unlike the
                // Failed branch.
                val data = resp.data.data
                if (data == null) {
                    return Result2.Failed(CommonDataNullError())
                }
                // The caller resumes only after the state is set and onPkTimeout has been
                // dispatched. The team fields follow through updateTeam's own launch.
                withContext(dispatcher) {
                    // 更新本地PK状态
                    setPkState(data.roomId, data.status)
                    // 更新队伍信息
                    updateTeam(data.ownerTeam, data.superMicTeam)
                    // 通知MVP更新
                    dispatch { it.onPkTimeout(data.mvp) }
                }
                return Result2.Success(data)
            }
            
            is Result2.Failed -> {
                // On a request failure only pkState is reset to (0, END). The team fields keep
                // their previous values.
                withContext(dispatcher) { setPkState(0L, PKStatus.END.status) }
                return resp
            }
        }
    }

    /**
     * 检查超级麦位是否属于某个PK队伍
     * 通过检查超级麦队伍状态来判断
     * 
     * @return true表示超级麦队伍已设置且不为Neither
     */
    override fun isInPk(): Boolean {
        // This is true only when the super-mic team is non-null and not Neither. Both checks are
        // needed because null is also the value after clear().
        return superMicTeamLocal != PKTeam.Neither && superMicTeamLocal != null
    }

    /**
     * 重置MVP
     * 通知所有监听器MVP为0
     */
    override fun cancelPk() {
        // This emits onPkTimeout(0L) synchronously, without launch, and does not change pkState or
        // either team field.
        dispatch {
            // 通知MVP更新（传递0表示重置）
            it.onPkTimeout(0L)
        }
    }

    /**
     * 注册所有PK相关的通知监听器
     */
    override fun clearPkState() {
        // 注册所有PK相关的事件监听器
        App.instance.networkService.addListener(pkSetupNotifyListener)
        // This must run before any PK notification can reach the manager. refreshPk removes these
        // same five listener instances.
        App.instance.networkService.addListener(pkCancelNotifyListener)
        App.instance.networkService.addListener(pkStartNotifyListener)
        App.instance.networkService.addListener(pkAddScoreListener)
        App.instance.networkService.addListener(pkResultNotifyListener)
    }

    /**
     * 检查指定房间是否正在进行PK
     * 
     * @param roomId 房间ID
     * @return true表示该房间正在PK中，false表示未PK
     */
    override fun isPkInRoom(roomId: Long): Boolean {
        // Example: with pkState (42, IN_PROGRESS), isPkInRoom(42) is true and isPkInRoom(7) is
        // false. Any status other than IN_PROGRESS gives false.
        return pkState.first == roomId && pkState.second == PKStatus.IN_PROGRESS
    }

    /**
     * 发起PK邀请
     * 向指定房间发起PK邀请
     * 
     * @param targetRoomId 目标房间ID
     * @return 包含响应数据的Result2对象，成功时返回SocketResponse<Any>，失败时返回具体错误
     */
    override suspend fun sendPkInvite(targetRoomId: Long): Result2<SocketResponse<Any>> {
        // The request carries only the caller's own uid and the target room; the team and gift
        // fields are null. No local state is changed.
        return pkHttpService.startRoomPk(
            pkSessionRequest = PkRequest(
                userId = ProfileModule.getSelfUid(),
                roomId = targetRoomId,
                roomTeamId = null,
                userTeamId = null,
                giftId = null
            )
        )
    }

    /**
     * 检查是否显示房间PK入口
     * 获取PK配置信息，根据配置判断是否显示
     * 
     * @return true表示配置允许显示PK入口，false表示请求失败、无配置或配置不显示
     */
    override suspend fun checkPkEnabled(): Boolean {
        val result = loadPkConfig()
        val config = if (result is Result2.Success) result.data.data else null
        // This returns false for a failed request, for a null config payload, or for show being
        // false.
        return config != null && config.show
    }

    /**
     * 清理PK管理器状态
     * 重置所有PK状态
     */
    override fun clear() {
        // The reset is launched, so the fields may still hold old values right after clear()
        // returns. The notification listeners stay registered.
        launch {
            // 重置PK状态
            pkState = Pair(0L, PKStatus.END)
            // 清空队伍信息
            ownerTeamLocal = null
            superMicTeamLocal = null
        }
    }

    /**
     * 检查房主是否属于某个PK队伍
     * 通过检查房主队伍状态来判断
     * 
     * @return true表示房主队伍已设置且不为Neither
     */
    override fun isPkOpen(): Boolean {
        // This mirrors isInPk, but checks the owner team.
        return ownerTeamLocal != PKTeam.Neither && ownerTeamLocal != null
    }

    /**
     * 获取PK配置信息
     * 从服务器获取PK功能的配置信息
     * 
     * @return 包含PK配置的Result2对象，成功时返回SocketResponse<RoomPkConfig>，失败时返回具体错误
     */
    override suspend fun loadPkConfig(): Result2<SocketResponse<RoomPkConfig?>> {
        // This is a plain pass-through with no caching, so every call issues a new request.
        return pkHttpService.getRoomPkConfig()
    }

    /**
     * 检查当前记录的PK状态是否属于指定房间
     * 
     * @param ownerRoomId 房主房间ID
     * @return true表示当前PK状态属于该房间
     */
    override fun canStartPk(ownerRoomId: Long): Boolean {
        // 检查PK状态
        return pkState.first == ownerRoomId
    }

    /**
     * 开始PK会话
     * 向指定房间发送PK会话请求
     * 
     * @param roomId 目标房间ID
     * @param bugId 礼物ID
     * @param roomTeamId 房间队伍ID
     * @param userTeamId 用户队伍ID
     * @return PK会话响应数据
     */
    override suspend fun startPk(roomId: Long,bugId: Int?,roomTeamId: Int,userTeamId: Int): Result2<SocketResponse<Any>> {
        // bugId is sent as giftId. Neither pkState nor the teams change here; they change only
        // through the notification listeners or fetchRoomPkInfo.
        return pkHttpService.setUpRoomPk(
            pkSessionRequest = PkRequest(
                userId = ProfileModule.getSelfUid(),
                roomId = roomId,
                roomTeamId = userTeamId,
                userTeamId = roomTeamId,
                giftId = bugId
            )
        )
    }

    /**
     * 获取PK历史记录
     * 从服务器获取PK历史记录列表
     * 
     * @return 包含PK历史记录的Result2对象，成功时返回SocketResponse<List<RoomPkInfo>>，失败时返回具体错误
     */
    override suspend fun fetchPkHistory(): Result2<SocketResponse<List<RoomPkInfo>>> {
        // This is a pass-through; the history list does not affect any local state.
        return pkHttpService.getRoomPkRecords()
    }

    /**
     * 注销所有PK相关的通知监听器
     */
    override fun refreshPk() {
        // 注销事件监听器
        App.instance.networkService.removeListener(pkSetupNotifyListener)
        // This is the counterpart of clearPkState. After it runs, notifications no longer update
        // pkState or the teams.
        App.instance.networkService.removeListener(pkCancelNotifyListener)
        App.instance.networkService.removeListener(pkStartNotifyListener)
        App.instance.networkService.removeListener(pkAddScoreListener)
        App.instance.networkService.removeListener(pkResultNotifyListener)
    }

    /**
     * 结束PK会话
     * 取消当前房间的PK会话
     * 
     * @param roomId 要结束PK的房间ID
     * @return 包含结束PK响应的Result2对象，成功时返回SocketResponse<Any>，失败时返回具体错误
     */
    override suspend fun endPk(roomId: Long): Result2<SocketResponse<Any>> {
        // The local pkState is not reset here; the cancel-notify listener or clear() resets it.
        return pkHttpService.cancelRoomPk(
            pkSessionRequest = PkRequest(
                userId = ProfileModule.getSelfUid(),
                roomId = roomId,
                roomTeamId = null,
                userTeamId = null,
                giftId = null
            )
        )
    }
}
