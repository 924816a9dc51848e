package invite.data

import com.google.gson.annotations.SerializedName

/**
 * Whether the invite-rebate entry is shown to this user.
 */
data class ShowInviteRebateRes(
    @SerializedName("isShow")
    val isShow: Boolean = false
)
