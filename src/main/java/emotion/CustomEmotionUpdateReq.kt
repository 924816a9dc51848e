/*
 * Gson-mapped request body naming an emotion by id, with its image URL, effect URL and op code.
 */
package emotion

import com.google.gson.annotations.SerializedName

data class CustomEmotionUpdateReq(
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("url") val url: String,
    @SerializedName("effectUrl") val effectUrl: String,
    @SerializedName("op") val op: Int,
)
