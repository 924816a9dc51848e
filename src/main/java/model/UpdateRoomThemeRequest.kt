package model

import com.google.gson.annotations.SerializedName

/**
 * RoomThemeApi.updateRoomTheme: puts the theme [themeId] of [type] into [status] (ThemeStatus) in
 * the caller's room.
 */
data class UpdateRoomThemeRequest(
    @SerializedName("status") val status: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("themeId") val themeId: Long,
)
