package app.room.core

import app.common.base.Result2
import app.network.model.SocketResponse
import app.room.listener2.TextEventListener
import app.room.model2.RoomUpdateReq
import com.lanlatix.weparty.module.room.data.WPRoomInfo

/**
 * 房间功能操作。
 * The room's own attributes (name, notice, password, info) as the room pages edit and read them.
 */
interface RoomSessionActions<L : TextEventListener> : RoomStateListener<L> {
    /**
     * Sends one room update (room/update) as built by the caller.
     */
    suspend fun handleMicRequest(req: RoomUpdateReq): Result2<SocketResponse<Any?>>
    suspend fun updateRoomName(name: String): Result2<SocketResponse<Any>>
    suspend fun updateRoomNotice(notice: String): Result2<SocketResponse<Any>>
    /**
     * An empty password removes the room lock, as unlockRoom does.
     */
    suspend fun setRoomPassword(password: String): Result2<SocketResponse<Any>>
    suspend fun unlockRoom(): Result2<SocketResponse<Any>>
    suspend fun getRoomInfo(roomId: Long): Result2<WPRoomInfo>
    /**
     * The signed-in user's own room (room/myroom), as the followed-rooms list and the room
     * attribute view model ask for it: the last answer is reused unless forceNet; a user who owns
     * no room gets RoomNoExistError.
     */
    suspend fun toggleSpeaker(forceNet: Boolean): Result2<WPRoomInfo>

    /**
     * The given config of a room (config/getGlobalRoomConfig), as its values by config type; the
     * room attribute view model reads the SVIP mic-seat effect this way.
     */
    suspend fun requestMicSeat(configType: Int, roomId: Long): Result2<Map<Int, List<String>>>

    /**
     * Sets one config value of the joined room (config/setUserRoomConfig).
     */
    suspend fun updateRoomConfig(configType: Int, configValue: String): Result2<Any>

    /**
     * Whether the joined room's switch config of this type is on ("1"), as last set or read here;
     * defaultOpen when it is not known (the room effect switches, the settings sheet's effect row).
     */
    fun isSwitchOpen(configType: Int, defaultOpen: Boolean): Boolean

    /** Same as isSwitchOpen, under the name the settings sheet reads it by. */
    fun getBoolean(configType: Int, defaultValue: Boolean): Boolean = isSwitchOpen(configType, defaultValue)

    /**
     * Compresses and uploads a new cover, then sets it as the joined room's picture; answers the
     * uploaded cover's url.
     */
    suspend fun updateRoomCover(roomCoverPath: String): Result2<String>

    /**
     * The relationship (couple or family) room shown with the room lists.
     */
    suspend fun getRelationShipRoom(forceNet: Boolean): Result2<Any>
}
