/*
 * Holds a room's identity, owner, display name, cover, type, notice, theme, password flag, join
 * time and admin settings, read from JSON under the keys given by SerializedName and passed
 * between Android components as a Parcelable.
 */
package com.lanlatix.frame.room.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties; the class is open, so
 * subclasses may extend it.
 */
@Parcelize
open class RoomInfo(
    @Must
    @SerializedName("roomId")
    val roomId: Long = 0L,

    @Must
    @SerializedName("owner")
    val ownerUid: Long = 0L,

    @Must
    @SerializedName("name")
    var roomName: String = "",

    @Must
    @SerializedName("picurl")
    var roomCoverUrl: String = "",

    @SerializedName("roomType")
    var roomType: Int = RoomType.CHAT.type,

    @SerializedName("notice")
    var roomNotice: String = "",

    // 房间主题
    @SerializedName("themeImg")
    var themeImg: String? = null,

    // 房间主题业务信息
    @SerializedName("themeDynamicResource")
    var themeDynamicResource: String? = null,

    @SerializedName("setPassword")
    var setPassword: Boolean = false,

    /**
     * 记录到时间自己进入房间的
     */
    var joinedRoomTime: Long = 0L,

    @GsonNullable
    @SerializedName("adminList")
    var adminList: List<Long>? = null,

    @GsonNullable
    @SerializedName("maxAdminNum")
    var maxAdminNum: Long? = null
) : Parcelable
