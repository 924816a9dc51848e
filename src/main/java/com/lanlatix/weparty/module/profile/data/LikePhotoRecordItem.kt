/*
 * Gson-mapped record with ids, a name, a URL, a cover URL and a creation time; sid is private, so
 * code outside the class cannot read it.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

data class LikePhotoRecordItem(
    @SerializedName("sid") private var sid: Long,
    @SerializedName("uid") var uid: Long,
    @SerializedName("name") var name: String,
    @SerializedName("url") var url: String,
    @SerializedName("coverUrl") var coverUrl: String,
    @SerializedName("createTime") var createTime: Long
)
