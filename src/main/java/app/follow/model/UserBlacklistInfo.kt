/*
 * Gson-mapped blacklist entry. A missing field falls back to uid 0 or to an empty name or url.
 */
package app.follow.model

import com.google.gson.annotations.SerializedName

data class UserBlacklistInfo(
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("url")
    val url: String = ""
)
