/*
 * Gson data holding a count, a newCount and a showRed flag, all mutable vars.
 */
package norvovo.visit

import com.google.gson.annotations.SerializedName

data class VisitInfo(
    @SerializedName("count")
    var count: Int,
    @SerializedName("newCount")
    var newCount: Int,
    @SerializedName("showRed")
    var showRed: Boolean,
)
