/*
 * Request body carrying one uid, serialized by Gson as "uid".
 */
package visitors.list

import com.google.gson.annotations.SerializedName

data class VisitReq (
    @SerializedName("uid")
    private val uid: Long
)
