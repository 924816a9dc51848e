/*
 * Request body for a public screen text message carrying type, room, timestamp, content and scene.
 */
package app.room.model2

import com.lanlatix.weparty.module.anchor.data.FromScene
import com.google.gson.annotations.SerializedName

/**
 * 公屏消息
 */
data class SendPublicMessageReq(
    @SerializedName("type")
    private val type: String,
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("ts")
    private val ts: Long,
    @SerializedName("content")
    private val content: String,
    @SerializedName("scene")
    private val scene: Int,
) {
    /**
     * Takes content before roomId, unlike the primary order, and fills scene with
     * FromScene.INITIATIVE_ROOM_TEXT.scene.
     */
    constructor(type: String, content: String, roomId: Long, ts: Long) :
        this(type, roomId, ts, content, FromScene.INITIATIVE_ROOM_TEXT.scene)
}
