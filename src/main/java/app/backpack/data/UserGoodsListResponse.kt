/*
 * Gson response grouping a user's owned goods into car, photo frame, theme and ring lists, all of
 * UserGoodInfo; toString prints every list.
 */
package app.backpack.data

import com.google.gson.annotations.SerializedName

data class UserGoodsListResponse(
    @SerializedName("carList") val carList: List<UserGoodInfo>,
    @SerializedName("photoFrameList") val photoFrameList: List<UserGoodInfo>,
    @SerializedName("themeList") val themeList: List<UserGoodInfo>,
    @SerializedName("ringList") val ringList: List<UserGoodInfo>,
) {
    override fun toString(): String {
        return "GetUserGoodsListRes(carList=$carList, photoFrameList=$photoFrameList, themeList=$themeList, ringList=$ringList)"
    }
}
