/*
 * Device token registration body whose seqId defaults to the creation time in milliseconds.
 */
package push.model

import com.google.gson.annotations.SerializedName

data class RegisterTokenReq(
    @SerializedName("deviceToken") private val deviceToken: String,
    @SerializedName("seqId") private val seqId: Long = System.currentTimeMillis()
)
