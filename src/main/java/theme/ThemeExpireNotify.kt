/*
 * Holds a theme-expiry payload whose JSON keys roomId, themeId and seqid map to these fields.
 */
package theme

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ThemeExpireNotify(
    @SerializedName("roomId") @Must val roomId: Long,
    @SerializedName("themeId") val themeId: Int,
    @SerializedName("seqid") val seqId: Long
)
