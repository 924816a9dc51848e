/*
 * Gson data with three nullable settings: a Long time, BetInfo entries and an open flag.
 */
package norvovo.request

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import bettingdata.BetInfo

/**
 * Unlike AcceptPkReq, this carries no game id.
 */
data class SetupPkReq(
    @GsonNullable
    @SerializedName("time")
    val time: Long?,
    @GsonNullable
    @SerializedName("packageInfos")
    val packageInfos: List<BetInfo>?,
    @GsonNullable
    @SerializedName("isOpen")//是否公开
    val isOpen: Boolean?
)
