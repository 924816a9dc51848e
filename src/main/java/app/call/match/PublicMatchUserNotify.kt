/*
 * Gson model of a public-match notice that pairs a room id with the UserInfo of the user to show.
 */
package app.call.match

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class PublicMatchUserNotify(
        @Must
        @SerializedName("roomId") val roomId: Long,
        @Must
        @SerializedName("showUserInfo") val userInfo: UserInfo
)
