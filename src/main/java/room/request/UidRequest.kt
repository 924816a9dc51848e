/*
 * Request body holding a single user id, which Gson serializes under the key "uid".
 */
package room.request

import com.google.gson.annotations.SerializedName

data class UidRequest(
    @SerializedName("uid")
    private val uid: Long,
) {
    override fun toString(): String = "RaldeRexAddPartnerReq(uid=$uid)"
}
