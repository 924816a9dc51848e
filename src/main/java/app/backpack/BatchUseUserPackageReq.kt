/*
 * A data class that Gson maps to and from JSON, one field per listed key, describing a batch use
 * of goods by one user toward a list of receivers.
 */
package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * With default Gson settings, a null goodId, roomId or fromScene is left out of the JSON. seqId
 * takes the current clock time only when the constructor is called without it.
 */
data class BatchUseUserPackageReq(
    @SerializedName("goodId") val goodId: Long?,
    @SerializedName("goodsCount") val goodsCount: Int,
    @SerializedName("goodsValue") val goodsValue: Long,
    @SerializedName("linkId") val linkId: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("userId") val userId: Long,
    @SerializedName("receivers") val receivers: List<Long>,
    @SerializedName("roomId") val roomId: Long?,
    @SerializedName("seqId") val seqId: Long = System.currentTimeMillis(), // creation time in milliseconds
    @SerializedName("fromScene") val fromScene: Int?
)
