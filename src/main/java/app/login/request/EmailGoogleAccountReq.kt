/*
 * Request body carrying two device identifiers, under keys deviceId and newDeviceId.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

data class EmailGoogleAccountReq(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("newDeviceId")
    val newDeviceId: String,
)
