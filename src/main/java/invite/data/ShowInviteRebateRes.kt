package invite.data

import com.google.gson.annotations.SerializedName

/**
 * Whether the invite-rebate entry is shown to this user, and whether the user gets the
 * big-supporter invite (the invite-reward page's second tab).
 */
data class ShowInviteRebateRes(
    @SerializedName("isShow")
    val isShow: Boolean = false,
    @SerializedName("isBigRich")
    val bigRich: Boolean = false,
) {
    fun isBigRich(): Boolean = bigRich
}
