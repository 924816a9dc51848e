/*
 * Gson-mapped static and dynamic image URIs, each with a selected variant; any field may be null.
 */
package skin

import com.google.gson.annotations.SerializedName

data class SkinResourceUri(
    @SerializedName("staticImg") val staticImg: String?,
    @SerializedName("staticImgSelected") val staticImgSelected: String?,
    @SerializedName("dynamicImg") val dynamicImg: String?,
    @SerializedName("dynamicImgSelected") val dynamicImgSelected: String?,
)
