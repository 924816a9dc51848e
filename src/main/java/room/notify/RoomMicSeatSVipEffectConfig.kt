/*
 * Holds the mic-seat effect URLs for the normal and locked states, a server switch and a local
 * permission flag. The generated equals still compares all four constructor values.
 */
package room.notify

import com.google.gson.annotations.SerializedName

data class RoomMicSeatSVipEffectConfig(
    @SerializedName("normalUrl")
    val normalUrl: String,
    @SerializedName("lockUrl")
    val lockUrl: String,
    @SerializedName("show")
    val show: Boolean, // 总控制开关
    /**
     * 本地是否可以显示S豪麦位动效
     */
    val localCanShowSVipMicSeat: Boolean
) {
    // 是否可以显示S豪麦位
    fun canShowSVipMicSeat(): Boolean {
        // Both flags must be true: show set to true with the local flag false still yields false.
        return show && localCanShowSVipMicSeat
    }

    override fun hashCode(): Int {
        var result = show.hashCode()
        result = 31 * result + normalUrl.hashCode()
        result = 31 * result + lockUrl.hashCode()
        result = 31 * result + localCanShowSVipMicSeat.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomMicSeatSVipEffectConfig(show=$show, normalUrl=$normalUrl, lockUrl=$lockUrl, localCanShowSVipMicSeat=$localCanShowSVipMicSeat)"
    }
}
