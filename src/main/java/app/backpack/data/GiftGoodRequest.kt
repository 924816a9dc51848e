/*
 * Gson-serialized request body carrying a goods id and a target id; toString prints both under a
 * shorter label.
 */
package app.backpack.data

import com.google.gson.annotations.SerializedName

data class GiftGoodRequest(
    @SerializedName("goodsId") private val goodsId: Long,
    @SerializedName("targetId") private val targetId: Long,
) {
    override fun toString(): String {
        return "GiftGoodReq(goodsId=$goodsId, targetId=$targetId)"
    }
}
