package model

import com.google.gson.annotations.SerializedName

/**
 * RoomThemeApi.addRoomTheme: a custom room theme named [name] whose picture or video is at [url]
 * (already uploaded); [pay] is 1 when the user agreed to pay for an add past the free limit, else
 * left out.
 */
data class AddRoomThemeRequest(
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String,
    @SerializedName("pay") val pay: Int?,
)
