/*
 * Gson model for the nested source object, holding data and nonce as strings.
 */
package app.tracking.utm

import com.google.gson.annotations.SerializedName

data class FacebookUtmContentSource(
    @SerializedName(value = "data")
    var data: String,

    @SerializedName(value = "nonce")
    var nonce: String
)
