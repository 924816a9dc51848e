/*
 * Pushed update of a room's settings, keyed by roomId. Every other field is nullable, so a notify
 * can leave any of them out, such as name, theme resources or the admin list. picUrl is read from
 * the lowercase key picurl.
 */
package app.room.model2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * When adminList is present, it holds its ids as Long values.
 */
data class RoomInfoUpdateNotify(
    @SerializedName("roomId")
    @Must
    val roomId: Long,
    @SerializedName("name")
    @GsonNullable
    val name: String?,
    @SerializedName("picurl")
    @GsonNullable
    val picUrl: String?,
    @SerializedName("notice")
    @GsonNullable
    val notice: String?,
    @SerializedName("password")
    @GsonNullable
    val password: String?,
    @SerializedName("themeImg")
    @GsonNullable
    val themeImg: String?,
    @SerializedName("themeDynamicResource")
    @GsonNullable
    val themeDynamicResource: String?,
    @SerializedName("themeExtraConfigInfo")
    @GsonNullable
    val themeExtraConfigInfo: String?,
    @SerializedName("adminList")
    @GsonNullable
    val adminList: List<Long>?,
)
