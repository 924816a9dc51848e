/*
 * Gson request body with a custom gift's animation type, icon and package links and resource id,
 * each nullable.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class UploadCustomGiftReq(
    @SerializedName("animType")
    private val animType: Int?,
    @SerializedName("iconUrl")
    private val iconUrl: String?,
    @SerializedName("packageUrl")
    private val packageUrl: String?,
    @SerializedName("resourceId")
    private val resourceId: Long?
)
