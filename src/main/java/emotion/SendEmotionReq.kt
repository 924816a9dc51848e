/*
 * Request body for sending an emotion to a room. seqId defaults to the current Unix time in
 * seconds, cast to Int.
 */
package emotion

import com.google.gson.annotations.SerializedName

data class SendEmotionReq(
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("seqid") val seqId: Int = (System.currentTimeMillis() / 1000).toInt(),
    @SerializedName("useScene") val useScene: Int,
)
