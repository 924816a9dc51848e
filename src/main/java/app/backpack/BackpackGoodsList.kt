/*
 * Holds the backpack goods a user owns, grouped by item category, with each category read from its
 * own JSON key into a list of UserGoodInfo entries. Gson fills the lists by key, and toString
 * prints every list for logging.
 */
package app.backpack

import app.backpack.data.UserGoodInfo
import com.google.gson.annotations.SerializedName

/**
 * When Gson builds this class by reflection, a key missing from the JSON leaves that list null
 * despite its non-null type, so reading it can throw.
 */
data class BackpackGoodsList(
    @SerializedName("carList") val carList: List<UserGoodInfo>,                         // 座驾
    @SerializedName("photoFrameList") val photoFrameList: List<UserGoodInfo>,           // 相框
    @SerializedName("themeList") val themeList: List<UserGoodInfo>,                    // 主题
    @SerializedName("ringList") val ringList: List<UserGoodInfo>,
    @SerializedName("chatBubblesList") val chatBubblesList: List<UserGoodInfo>,        // 聊天气泡
    @SerializedName("momentBackList") val momentBackList: List<UserGoodInfo>,          // 动态背景
    @SerializedName("entryEffectList") val entryEffectList: List<UserGoodInfo>,        // 进房特效
    @SerializedName("informationCardList") val informationCardList: List<UserGoodInfo>, // 个人信息卡
    @SerializedName("homeDynamicList") val homeDynamicList: List<UserGoodInfo>,        // 主页动态
    @SerializedName("redPacketCoverList") val redPacketCoverList: List<UserGoodInfo>,  // 红包封面
    @SerializedName("micVoiceprintList") val micVoiceprintList: List<UserGoodInfo>     // 麦上声纹
) {
    override fun toString(): String {
        // Output starts with the label GetUserBackpackGoodsListRes rather than the class name, so
        // search logs under that label.
        return "GetUserBackpackGoodsListRes(" +
                "carList=$carList, " +
                "photoFrameList=$photoFrameList, " +
                "themeList=$themeList, " +
                "ringList=$ringList, " +
                "chatBubblesList=$chatBubblesList, " +
                "momentBackList=$momentBackList, " +
                "entryEffectList=$entryEffectList, " +
                "informationCardList=$informationCardList, " +
                "homeDynamicList=$homeDynamicList, " +
                "redPacketCoverList=$redPacketCoverList, " +
                "micVoiceprintList=$micVoiceprintList" +
                ")"
    }
}
