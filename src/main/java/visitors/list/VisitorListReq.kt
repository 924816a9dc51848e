/*
 * Paged visitor-list request; size defaults to 20 and svipFeat to true; page and read are
 * required.
 */
package visitors.list

import com.google.gson.annotations.SerializedName

data class VisitorListReq(
    @SerializedName("page")
    private val page: Int,
    @SerializedName("size")
    private val size:Int = 20,
    @SerializedName("read")
    private val read: Boolean,
    @SerializedName("svipFeat")
    private val svipFeat: Boolean = true
)
