/*
 * Notification of a room PK score change, carrying both sides' scores, the room, a user, a
 * sequence id and an mvp value, parsed from JSON by Gson.
 */
package app.room.pk

import com.google.gson.annotations.SerializedName

/**
 * 房间PK增加人气值通知
 */
data class RoomPkAddScoreNotify(
    /** 蓝方分数 */
    @SerializedName("blueScore")
    val blueScore: Long,

    /** 红方分数 */
    @SerializedName("redScore")
    val redScore: Long,

    /** 房间ID */
    @SerializedName("roomid")
    val roomId: Long,

    /** 用户ID */
    @SerializedName("uid")
    val uid: Long,

    /** 序列ID */
    @SerializedName("seqId")
    val seqId: Long,

    /** MVP */
    @SerializedName("mvp")
    val mvp: Long
) {
    override fun toString(): String {
        // The label spells PK in capitals, and roomId comes from the JSON key roomid, so match
        // those names when searching logs or payloads.
        return "RoomPKAddScoreNotify(" +
                "blueScore=$blueScore, " +
                "redScore=$redScore, " +
                "roomId=$roomId, " +
                "uid=$uid, " +
                "seqId=$seqId, " +
                "mvp=$mvp" +
                ")"
    }
}
