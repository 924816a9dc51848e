/*
 * Request body carrying a gift good's id and a status, serialized by Gson under the keys id and
 * status.
 */
package app.backpack

import com.google.gson.annotations.SerializedName

data class GiftGoodIdReq(
    @SerializedName("id")
    val id: Int,

    @SerializedName("status")
    val status: Int
) {
    override fun toString(): String {
        return "GiftGoodIdReq(" +
                "id=$id, " +
                "status=$status" +
                ")"
    }
}
