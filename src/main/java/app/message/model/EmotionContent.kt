/*
 * Describes an emotion item that Gson reads from message JSON, and converts it to the EmotionInfo
 * that the emotion module uses. The constructor takes the id, type, kind and two optional URLs.
 * resultIndex and resultShowed are set only by the JSON or by markResultShowed. A display flow can
 * read resultShowed, call markResultShowed once the result has been shown, and afterwards see
 * true.
 */
package app.message.model

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class EmotionContent(
    @Must @SerializedName("emotionId")
    private val emotionId: Int,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("kind")
    private var kind: Int,
    @GsonNullable
    @SerializedName("iconUrl")
    private val iconUrl: String?,
    @GsonNullable
    @SerializedName("effectUrl")
    private val effectUrl: String?
) {
    /**
     * This field has no constructor parameter, so a value other than 0 can arrive only through
     * Gson deserialization.
     */
    @SerializedName("resultIndex")
    private val resultIndex: Int = 0

    // 是否展示过结果
    @SerializedName("resultShowed")
    private var resultShowed: Boolean? = null

    fun getEmotionId(): Int {
        return emotionId
    }

    /**
     * 结果索引
     */
    fun getResultIndex(): Int {
        return resultIndex
    }

    /**
     * Null means the JSON had no value for this field and markResultShowed has not yet been
     * called.
     */
    fun getResultShowed(): Boolean? {
        return resultShowed
    }

    /**
     * 展示完成
     */
    fun markResultShowed() {
        resultShowed = true
    }

    /**
     * Null URLs become empty strings, and resultIndex and resultShowed are not carried into the
     * EmotionInfo.
     */
    fun toEmotionInfo(): EmotionInfo {
        return EmotionInfo(
            iconUrl = iconUrl ?: "",
            packageUrl = effectUrl ?: "",
            id = emotionId,
            type = type,
            kind = kind,
        )
    }

    /**
     * All seven fields count here, resultShowed included, so markResultShowed changes both
     * equality and hashCode. An instance changed this way while it is held as a hash key or set
     * element will no longer be found there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionContent) return false

        if (emotionId != other.emotionId) return false
        if (resultIndex != other.resultIndex) return false
        if (type != other.type) return false
        if (kind != other.kind) return false
        if (iconUrl != other.iconUrl) return false
        if (effectUrl != other.effectUrl) return false
        if (resultShowed != other.resultShowed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emotionId
        result = 31 * result + resultIndex
        result = 31 * result + type
        result = 31 * result + kind
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (effectUrl?.hashCode() ?: 0)
        result = 31 * result + (resultShowed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmotionContent(emotionId=" + emotionId + ", resultIndex=" + resultIndex + ", type=" + type +
            ", kind=" + kind + ", iconUrl=" + iconUrl + ", effectUrl=" + effectUrl +
            ", resultShowed=" + resultShowed + ")"
    }
}
