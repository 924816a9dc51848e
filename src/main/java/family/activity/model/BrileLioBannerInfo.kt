/*
 * Gson-mapped banner card that carries only an image link, read from the imgUrl key.
 */
package family.activity.model

import com.google.gson.annotations.SerializedName

data class BrileLioBannerInfo(
    /**
     * 图片链接
     */
    @SerializedName("imgUrl")
    var imgUrl: String
) : ActivityCard
