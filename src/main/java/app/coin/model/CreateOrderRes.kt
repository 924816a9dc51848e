/*
 * Gson-mapped order-creation response; the JSON field "innerOrderId" fills orderId.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

data class CreateOrderRes(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("innerOrderId")
    val orderId: String,
)
