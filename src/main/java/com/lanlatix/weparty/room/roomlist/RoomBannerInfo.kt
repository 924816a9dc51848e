/*
 * Banner record parsed by Gson. The serialized names differ from the property names, so a JSON key
 * such as bannerImgUrl fills bannerCoverUrl.
 */
package com.lanlatix.weparty.room.roomlist

import com.google.gson.annotations.SerializedName

data class RoomBannerInfo(

    @SerializedName("bannerId")
    val id: Int,

    @SerializedName("bannerImgUrl")
    val bannerCoverUrl: String,

    @SerializedName("bannerJumpUrl")
    val bannerJumpUrl: String,

    @SerializedName("bannerPos")
    val position: Int,

    @SerializedName("bannerTopic")
    val bannerTitle: String

)
