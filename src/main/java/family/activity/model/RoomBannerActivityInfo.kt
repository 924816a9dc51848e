/*
 * Banner card that pairs an image with a jump link, and both fields are tagged @Must.
 */
package family.activity.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomBannerActivityInfo(
    @Must
    @SerializedName("imgUrl")
    var imgUrl: String,

    @Must
    @SerializedName("jumpUrl")
    var jumpUrl: String,
) : ActivityCard
