/*
 * Carries an emotion sent in a room as a Kotlin data class, so equals, hashCode and copy come from
 * its seven constructor properties, each read from the JSON key of the same name. Only emotionInfo
 * has no default, so every construction must supply it; the custom toString prints useScene under
 * the label scene.
 */
package emotion.event

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SendEmotionNotify(
    @SerializedName(value = "roomId")
    val roomId: Long = 0,

    @SerializedName(value = "fromUid")
    val fromUid: Long = 0,

    @SerializedName(value = "resultIndex")
    val resultIndex: Int = 0,

    @SerializedName(value = "emotionInfo")
    val emotionInfo: EmotionInfo,

    @SerializedName(value = "useScene")
    val useScene: Int = 0,

    @SerializedName(value = "userInfo")
    val userInfo: UserInfo? = null,

    @SerializedName(value = "configInfo")
    @GsonNullable
    val configInfo: Map<Int, String>? = null,
) {
    override fun toString(): String {
        return "SendEmotionNotify(roomId=$roomId, fromUid=$fromUid, resultIndex=$resultIndex, emotionInfo=$emotionInfo, scene=$useScene, userInfo=$userInfo, configInfo=$configInfo)"
    }
}
