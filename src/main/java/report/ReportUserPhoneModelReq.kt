/*
 * Gson request body carrying a phone model and a scene code.
 */
package report

import com.google.gson.annotations.SerializedName

data class ReportUserPhoneModelReq(
    @SerializedName("phoneModel")
    private val phoneModel: String,
    @SerializedName("scene")
    private val scene: Int
)
