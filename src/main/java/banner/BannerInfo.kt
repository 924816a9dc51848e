/*
 * Banner entry holding an image URL and a jump URL, with equality and hashing over both fields.
 */
package banner

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class BannerInfo(
    // 图标
    @SerializedName("imgUrl")
    @Must
    val icon: String,

    // 跳转地址
    @SerializedName("jumpUrl")
    val url: String
) {

    /**
     * Equal only to itself or to another BannerInfo whose icon and url strings both match.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is BannerInfo) {
            false
        } else if (icon != other.icon) {
            false
        } else if (url != other.url) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal banners always produce equal hash codes.
        return 31 * icon.hashCode() + url.hashCode()
    }

    override fun toString(): String {
        return "BannerInfo(icon=$icon, url=$url)"
    }

}
