/*
 * Gson fills this from a JSON payload. Only level can be read from outside, while seqid and uid
 * stay private.
 */
package app.torbetia

import com.google.gson.annotations.SerializedName

data class ServerLevelRewardNotify(
    @SerializedName("seqid")
    private val seqId: Long,
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("level")
    val level: Int
)
