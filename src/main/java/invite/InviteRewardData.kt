package invite

import com.google.gson.annotations.SerializedName

/**
 * The invite-reward entry of the me tab: whether it is shown, and whether the user gets the
 * big-supporter variant.
 */
data class InviteRewardData(
    @SerializedName("isShow")
    val show: Boolean = false,
    @SerializedName("isBigRich")
    val bigRich: Boolean = false,
) {
    fun isShow(): Boolean = show

    fun isBigRich(): Boolean = bigRich
}
