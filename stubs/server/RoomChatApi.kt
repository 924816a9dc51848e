// Stand-in for the app's own server: the room's public chat over the websocket (the app's
// RoomSocketApi.sendText, TEXT_REQUEST). A member's message goes to every member of the room, the
// sender too, as the TEXT_BROADCAST notify (the app's Message2: its content stays the JSON text the
// app sent, and the sender's profile rides along as textUserInfo). Who is in which room comes from
// ServerState.rooms, as RoomApi's JOINROOM left it.
// Also the room's chat switch (RoomHttpApi.sendRoomTextOp, room/text_op), which TEXT_REQUEST follows,
// and the check of a chat picture (config/checkPicture). Rules chosen here: a closed chat takes no
// one's message, the owner's neither, and refuses it with ROOM_CHAT_MUTE (the app shows that as the
// chat being closed), as it does a muted user's; "mic users and admins only" takes the owner's, the
// admins' and the seated users' and refuses the rest with ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER.
// Whether a room is official ([RoomChats.official]) only an operator says: none is, unless a test
// sets it. The content check a server makes on a picture is not rebuilt: an uploaded object (an
// http(s) URL naming an object) passes.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.WeakHashMap

/** The chat switch of every room: its value (the app's ChatOperate op), who is muted, which rooms are official. */
class RoomChats {
    /** roomId -> the switch (OPEN, CLOSE or MIC_AND_ADMIN); absent: open. */
    val switches = HashMap<Long, Int>()
    /** roomId -> the users muted in that room's chat. */
    val muted = HashMap<Long, LinkedHashSet<Long>>()
    /** Official rooms (an operator's mark). */
    val official = HashSet<Long>()

    fun switchOf(roomId: Long) = switches[roomId] ?: RoomChatApi.OPEN
}

object RoomChatApi {
    /** ChatOperate ops (room/text_op manageOp). */
    const val OPEN = 0
    const val CLOSE = 1
    private const val MUTE = 2
    private const val UN_MUTE = 3
    private const val GET_STATUS = 4
    const val MIC_AND_ADMIN = 5

    /** ServerCode.ROOM_CHAT_MUTE, ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER, ILLEGAL_PICTURE. */
    const val ROOM_CHAT_MUTE = 513
    const val ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER = 3044
    private const val ILLEGAL_PICTURE = 543

    private val states = WeakHashMap<ServerState, RoomChats>()

    fun of(state: ServerState): RoomChats = synchronized(states) { states.getOrPut(state) { RoomChats() } }

    /** Refuses [uid]'s message in [r] when the room's chat switch or a mute says so. */
    private fun checkMaySpeak(state: ServerState, r: VoiceRoom, uid: Long) {
        val chats = of(state)
        val (switch, muted) = synchronized(chats) { chats.switchOf(r.roomId) to (chats.muted[r.roomId]?.contains(uid) == true) }
        if (switch == CLOSE) throw ApiError(ROOM_CHAT_MUTE, "the room's chat is closed")
        if (muted) throw ApiError(ROOM_CHAT_MUTE, "$uid is muted in room ${r.roomId}")
        if (switch == MIC_AND_ADMIN) {
            val admin = synchronized(state.rooms) { r.managedBy(uid) }
            val mic = state.micSeats.of(r.roomId)
            val seated = synchronized(mic) { mic.seats.values.any { it.uid == uid } }
            if (!admin && !seated) throw ApiError(ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER, "only mic users and admins speak in room ${r.roomId}")
        }
    }

    val routes: List<Route> = listOf(
        // ChatOperateReq {roomId, manageOp, uid, seqid}: the owner and the room's admins open (0),
        // close (1) or limit (5) the room's chat, and mute (2) or unmute (3) the user uid; anyone reads
        // the status (4). uid 0 is the caller. -> ChatOperateRes: the switch, and whether uid is muted.
        Route("room/text_op") { c ->
            val caller = c.account().uid
            val roomId = c.p.long("roomId") ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val op = c.p.int("manageOp") ?: throw ApiError(Codes.INVALID_PARAM, "missing manageOp")
            val uid = (c.p.long("uid") ?: 0L).takeIf { it != 0L } ?: caller
            val r = synchronized(c.state.rooms) { c.state.rooms.rooms[roomId] } ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
            val manager = synchronized(c.state.rooms) { r.managedBy(caller) }
            if (op != GET_STATUS && !manager) throw ApiError(Codes.NO_PERMISSION, "$caller does not manage room $roomId")
            val chats = of(c.state)
            synchronized(chats) {
                when (op) {
                    OPEN, CLOSE, MIC_AND_ADMIN -> chats.switches[roomId] = op
                    MUTE -> chats.muted.getOrPut(roomId) { LinkedHashSet() } += uid
                    UN_MUTE -> chats.muted[roomId]?.remove(uid)
                    GET_STATUS -> {}
                    else -> throw ApiError(Codes.INVALID_PARAM, "manageOp $op")
                }
                val switch = chats.switchOf(roomId)
                jsonOf(
                    "roomId" to roomId, "textSwitchValue" to switch, "textSwitchStatus" to (switch != CLOSE),
                    "textMuteStatus" to (chats.muted[roomId]?.contains(uid) == true), "officialRoom" to (roomId in chats.official),
                )
            }
        },
        // PictureCheckReq {picUrl, seqId}: a picture uploaded for the chat passes.
        Route("config/checkPicture") { c ->
            c.account()
            val url = c.p.need("picUrl").toHttpUrlOrNull()
            if (url == null || url.encodedPath.trim('/').isEmpty()) throw ApiError(ILLEGAL_PICTURE, "not an uploaded picture")
            null
        },
    )

    val socketRoutes: Map<String, (SocketCall) -> JsonElement?> = linkedMapOf(
        // A public-chat message (the app's SendPublicMessageReq: type, roomId, ts, content): only a
        // member of the room may speak there, as the room's chat switch allows, and an empty content
        // is refused.
        "TEXT_REQUEST" to { c ->
            val uid = c.account().uid
            val roomId = c.data.get("roomId")?.takeIf { !it.isJsonNull }?.asLong
                ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val type = c.data.get("type")?.takeIf { !it.isJsonNull }?.asString
                ?: throw ApiError(Codes.INVALID_PARAM, "missing type")
            val content = c.data.get("content")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            if (content.isBlank()) throw ApiError(Codes.INVALID_PARAM, "empty content")
            val (r, members) = synchronized(c.state.rooms) {
                val r = c.state.rooms.rooms[roomId] ?: throw ApiError(Codes.NO_EXIST, "no room $roomId")
                if (uid !in r.members) throw ApiError(RoomApi.NOT_IN_ROOM, "not in room $roomId")
                r to r.members.toList()
            }
            checkMaySpeak(c.state, r, uid)
            val message: JsonObject = jsonOf(
                "type" to type, "roomId" to roomId, "sendUid" to uid, "content" to content,
                "ts" to (c.data.get("ts")?.takeIf { !it.isJsonNull }?.asLong ?: System.currentTimeMillis()),
                "textUserInfo" to jsonOf("userInfo" to c.state.userInfo(uid)),
            )
            members.forEach { c.state.notifier?.notify(it, "TEXT_BROADCAST", message) }
            null
        },
    )
}
