/*
 * Holds a user level-up notification whose properties Gson maps from the JSON keys named in
 * SerializedName. The properties are private, so callers read userInfo, roomId and uid through
 * getters, while seqId has no getter.
 */
package app.torbetia

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * 用户升级通知
 */
data class CongratulateUserLevelUpNotify(
    @SerializedName("seqid")
    private var seqId: Long = 0L,

    @SerializedName("uid")
    private var uid: Long = 0L,

    @SerializedName("userInfo")
    private var userInfo: UserInfo,

    @SerializedName("roomId")
    private var roomId: Long = 0L
) {
    fun getUserInfo(): UserInfo {
        return this.userInfo
    }

    fun getRoomId(): Long {
        return this.roomId
    }

    fun getUid(): Long {
        return this.uid
    }
}
