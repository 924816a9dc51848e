/*
 * Carries the body of the device-ID update call. Each SerializedName matches its property name, so
 * with Gson the JSON keys equal the Kotlin names. All eight fields are non-null strings.
 */
package com.lanlatix.weparty.deviceidservice

import com.google.gson.annotations.SerializedName

data class UpdateDeviceIdRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("oldDeviceId")
    val oldDeviceId: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("gaid")
    val gaid: String,
    @SerializedName("androidId")
    val androidId: String,
    @SerializedName("mac")
    val mac: String,
    @SerializedName("normalDeviceInfo")
    val normalDeviceInfo: String,
    @SerializedName("advanceDeviceInfo")
    val advanceDeviceInfo: String
)
