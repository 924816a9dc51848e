package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import app.common.base.Result2
import app.network.model.SocketResponse
import app.network.response.ApiResponse
import app.room.FlowStateInfo
import app.room.api.RoomHttpApi
import app.room.core.BaseRoomStateListener
import app.room.core.RoomSessionActions
import app.room.listener2.TextEventListener
import app.room.model2.GetRoomsInfoReq
import app.room.model2.HotListCpRoomReq
import app.room.model2.HotListCpRoomRes
import app.room.model2.RoomUpdateReq
import app.room.model2.GlobalRoomConfigInnerReq
import app.room.model2.RoomConfigInfo
import app.room.model2.SetRoomConfigReq
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.imageselect.util.compressImage
import applog.Logger
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.room.data.WPRoomInfo

/**
 * The joined room's attributes: edits go to the server (room/update) for the room set at join,
 * and an accepted edit is applied to the joined room info at once.
 */
class WPAttrController(private val ctx: ApiResponse, serialHandler: Handler) :
    BaseRoomStateListener<TextEventListener>(ctx, serialHandler), RoomSessionActions<TextEventListener> {

    @Volatile
    private var roomId: Long? = null

    /** The joined room's config values this user set (config/setUserRoomConfig), by type; cleared on leave. */
    private val configValues = java.util.concurrent.ConcurrentHashMap<Int, String>()

    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    /**
     * The room whose attributes this controller edits, set when its join succeeds.
     */
    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    override suspend fun handleMicRequest(req: RoomUpdateReq): Result2<SocketResponse<Any?>> {
        val result = roomHttpService.updateRoom(req)
        Logger.d(TAG, "updateRoom, req:$req", result)
        @Suppress("UNCHECKED_CAST")
        return result as Result2<SocketResponse<Any?>>
    }

    override suspend fun updateRoomName(name: String): Result2<SocketResponse<Any>> =
        update({ RoomUpdateReq(it, name = name) }) { it.roomName = name }

    override suspend fun updateRoomNotice(notice: String): Result2<SocketResponse<Any>> =
        update({ RoomUpdateReq(it, notice = notice) }) { it.roomNotice = notice }

    override suspend fun setRoomPassword(password: String): Result2<SocketResponse<Any>> =
        update({ RoomUpdateReq(it, password = password) }) { it.setPassword = password.isNotEmpty() }

    override suspend fun unlockRoom(): Result2<SocketResponse<Any>> = setRoomPassword("")

    private suspend fun update(
        req: (Long) -> RoomUpdateReq,
        apply: (WPRoomInfo) -> Unit
    ): Result2<SocketResponse<Any>> {
        val id = roomId ?: return Result2.Failed(RoomNoJoinedError())
        val result = roomHttpService.updateRoom(req(id))
        Logger.d(TAG, "updateRoom, roomId:$id", result)
        if (result is Result2.Success) {
            ctx.roomService.getJoinController().getJoinedRoomInfo()?.takeIf { it.roomId == id }?.let(apply)
        }
        return result
    }

    override suspend fun getRoomInfo(roomId: Long): Result2<WPRoomInfo> {
        return when (val result = roomHttpService.getRoomInfo(GetRoomsInfoReq(listOf(roomId), true))) {
            is Result2.Success -> result.data.data?.roomInfos?.firstOrNull { it.roomId == roomId }
                ?.let { Result2.Success(it) } ?: Result2.Failed(RoomNoExistError())
            is Result2.Failed -> result
        }
    }

    /** The user's own room, kept from the last room/myroom answer. */
    @Volatile
    private var myRoom: WPRoomInfo? = null

    override suspend fun toggleSpeaker(forceNet: Boolean): Result2<WPRoomInfo> {
        if (!forceNet) {
            myRoom?.let { return Result2.Success(it) }
        }
        return when (val result = roomHttpService.getMyRoom(0L)) {
            is Result2.Success -> result.data.data?.getRoomInfo()
                ?.let { info -> myRoom = info; Result2.Success(info) } ?: Result2.Failed(RoomNoExistError())
            // The server answers NO_EXIST to a user who has not created a room.
            is Result2.Failed -> if (result.error.serverCode == ServerCode.NO_EXIST.code) {
                myRoom = null
                Result2.Failed(RoomNoExistError())
            } else {
                result
            }
        }
    }

    override suspend fun requestMicSeat(configType: Int, roomId: Long): Result2<Map<Int, List<String>>> {
        return when (val result = roomHttpService.getGlobalRoomConfig(GlobalRoomConfigInnerReq(roomId, listOf(configType)))) {
            is Result2.Success -> Result2.Success(result.data.data?.configs ?: emptyMap())
            is Result2.Failed -> result
        }
    }

    override suspend fun updateRoomConfig(configType: Int, configValue: String): Result2<Any> {
        val id = roomId ?: return Result2.Failed(RoomNoJoinedError())
        val result = roomHttpService.setUserRoomConfig(SetRoomConfigReq(id, RoomConfigInfo(configType, configValue)))
        Logger.d(TAG, "setUserRoomConfig, roomId:$id, type:$configType", result)
        if (result is Result2.Success && id == roomId) configValues[configType] = configValue
        return result
    }

    override fun isSwitchOpen(configType: Int, defaultOpen: Boolean): Boolean =
        configValues[configType]?.let { it == "1" } ?: defaultOpen

    override suspend fun updateRoomCover(roomCoverPath: String): Result2<String> {
        val id = roomId ?: return Result2.Failed(RoomNoJoinedError())
        // The cover is shrunk before upload so the stored file stays small.
        val compressed = when (val result = compressImage(roomCoverPath, 360, 360, 100, 50)) {
            is Result2.Success -> result.data.path
            is Result2.Failed -> return result
        }
        val upload = App.instance.ossService.upload(
            UploadFile.LocalFile(
                path = compressed,
                fileType = UploadFile.FileType.IMAGE,
                isPublic = true,
                scene = CommonScenes.roomScene.value,
                isDeleteAfterUploaded = compressed != roomCoverPath
            ),
            null
        )
        val picUrl = when (upload) {
            is Result2.Success -> upload.data
            is Result2.Failed -> return upload
        }
        return when (val result = update({ RoomUpdateReq(it, picUrl = picUrl) }) { it.roomCoverUrl = picUrl }) {
            is Result2.Success -> Result2.Success(picUrl)
            is Result2.Failed -> result
        }
    }

    /** The room of the user's couple (list/getHotListCpRoom); a HotListCpRoomRes without one when the couple is in none. */
    override suspend fun getRelationShipRoom(forceNet: Boolean): Result2<Any> {
        return when (val result = roomHttpService.getHotListCpRooms(HotListCpRoomReq(CoupleModule.getCurrentCoupleId() ?: 0L))) {
            is Result2.Success -> Result2.Success(result.data.data ?: HotListCpRoomRes())
            is Result2.Failed -> result
        }
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        super.onRoomLeave(flowStateInfo)
        roomId = null
        configValues.clear()
    }
}

private const val TAG = "tag_room_attr"
