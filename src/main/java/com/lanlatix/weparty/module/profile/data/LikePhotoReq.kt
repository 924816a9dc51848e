/*
 * Request body for liking a photo, sending the target uid, a status code and the cover URL as JSON
 * fields.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

data class LikePhotoReq(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("coverUrl")
    val coverUrl: String
)
