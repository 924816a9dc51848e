/*
 * Gson request that wraps location info as a single string field.
 */
package app.geo

import com.google.gson.annotations.SerializedName

data class ReportLocationReq(
    @SerializedName("locationInfo")
    val locationInfo: String
)
