package tag

import com.google.gson.annotations.SerializedName

/**
 * 用户标签：id、名称、图标。
 */
data class MatchTag(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("iconUrl")
    val iconUrl: String = ""
)
