/*
 * Holds a room member's profile and decoration configs, keyed by DecorType value, each stored as a
 * JSON string. Two helpers read one config entry each and parse it with the shared Gson into a
 * chat bubble or an entry effect.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcelable
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import room.notify.RoomMemberChatBubble
import room.notify.RoomMemberWelnoNia

/**
 * @param configInfo key: 装扮类型，对应 DecorType.value, value: 装扮配置 JSON
 */
@Parcelize
data class RoomUserInfo(
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    @GsonNullable
    @SerializedName("configInfo")
    val configInfo: Map<Int, String>? = null
) : Parcelable {

    fun getMesBubbleUrl(): String {
        val mesBubbleJson = configInfo?.get(DecorType.CHAT_BUBBLE.value)
        // The anonymous TypeToken subclass keeps the generic target type for Gson's parsing.
        val value: TypeToken<RoomMemberChatBubble> = object : TypeToken<RoomMemberChatBubble>() {}
        val mesBubble: RoomMemberChatBubble? = getGson().froJsonErrorNull(mesBubbleJson, value.type)
        // A null parse result or a null url becomes an empty string, so callers never get null.
        return mesBubble?.url ?: ""
    }

    /**
     * Same lookup-and-parse path as getMesBubbleUrl, but for the entry-effects entry, and the
     * parsed object is returned nullable as is.
     */
    fun getWelnoNia(): RoomMemberWelnoNia? {
        val oldEffectJson = configInfo?.get(DecorType.ENTRY_EFFECTS.value)
        val value: TypeToken<RoomMemberWelnoNia> = object : TypeToken<RoomMemberWelnoNia>() {}
        return getGson().froJsonErrorNull(oldEffectJson, value.type)
    }

}
