/*
 * Gson-mapped notify payload carrying a dynamic URL and a list of flag user info entries.
 */
package room.notify

import com.google.gson.annotations.SerializedName

data class DalsaFenNotify(
    @SerializedName("dynamicUrl") val dynamicUrl: String,
    @SerializedName("flagUserInfoList") val flagUserInfoList: List<FlagUserInfo>,
) : SvipNotifyPayload
