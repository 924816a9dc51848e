/*
 * Holds an emotion notification as mutable fields keyed for JSON, with hand-written toString,
 * equals and hashCode that cover all eight fields. Unlike SendEmotionNotify it carries an
 * emotionId and a randomValue rather than a full EmotionInfo and result index, adds a sequence
 * number, and keeps the emotion details in the nullable emotionConfigInfo.
 */
package emotion.event

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ServerSendEmotionNotify {

    @SerializedName(value = "roomId")
    @Must
    var roomId: Long = 0

    @SerializedName(value = "fromUid")
    @Must
    var fromUid: Long = 0

    @SerializedName(value = "emotionId")
    @Must
    var emotionId: Int = 0

    @SerializedName(value = "randomValue")
    var randomValue: Int = 0

    /**
     * The Kotlin name seqId differs from the JSON key seqid, so only the key in the annotation
     * decides what is read.
     */
    @SerializedName(value = "seqid")
    @Must
    var seqId: Int = 0

    @SerializedName(value = "useScene")
    var useScene: Int = 0

    @SerializedName(value = "configInfo")
    @GsonNullable
    var configInfo: Map<Int, String>? = null

    @SerializedName(value = "emotionConfigInfo")
    @GsonNullable
    var emotionConfigInfo: EmotionInfo? = null

    override fun toString(): String {
        // Prints randomValue under the label resultIndex and useScene as scene, so log lines do
        // not match the field names.
        return "ServerSendEmotionNotify(roomId=$roomId, fromUid=$fromUid, emotionId=$emotionId, resultIndex=$randomValue, seqId=$seqId, scene=$useScene, configInfo=$configInfo, emotionInfo=$emotionConfigInfo)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerSendEmotionNotify) return false

        if (roomId != other.roomId) return false
        if (fromUid != other.fromUid) return false
        if (emotionId != other.emotionId) return false
        if (randomValue != other.randomValue) return false
        if (seqId != other.seqId) return false
        if (useScene != other.useScene) return false
        if (configInfo != other.configInfo) return false
        if (emotionConfigInfo != other.emotionConfigInfo) return false

        return true
    }

    /**
     * Multiplies by 31 before adding each field, in the same order that equals checks them. A null
     * map or EmotionInfo counts as 0, so two instances with both null still hash alike. Any field
     * added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + fromUid.hashCode()
        result = 31 * result + emotionId
        result = 31 * result + randomValue
        result = 31 * result + seqId
        result = 31 * result + useScene
        result = 31 * result + (configInfo?.hashCode() ?: 0)
        result = 31 * result + (emotionConfigInfo?.hashCode() ?: 0)
        return result
    }
}
