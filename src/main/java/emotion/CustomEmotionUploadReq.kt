/*
 * Gson-mapped request body for a custom emotion upload: resource type, animType code, image URL
 * and effect URL.
 */
package emotion

import com.google.gson.annotations.SerializedName

data class CustomEmotionUploadReq(
    @SerializedName("resourceType") val resourceType: String,
    @SerializedName("animType") val animType: Int,
    @SerializedName("url") val url: String,
    @SerializedName("effectUrl") val effectUrl: String,
)
