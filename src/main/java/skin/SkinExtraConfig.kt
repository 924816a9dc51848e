/*
 * Gson-mapped extra skin settings that expose only whether the font colour type is 1.
 */
package skin

import com.google.gson.annotations.SerializedName

data class SkinExtraConfig(
    @SerializedName("fontColorType") private var fontColorType: Int = 0
) {
    val isFontColorTypeOne: Boolean
        get() = fontColorType == 1
}
