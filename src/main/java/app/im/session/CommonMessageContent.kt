package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * 点击内容
 * @property avatar 用户头像URL
 * @property goodsId 商品ID
 * @property goodsImg 商品图片URL
 * @property uid 用户UID
 * @property lamaId 用户Lama号
 * @property name 用户名称
 * @property num 数量
 */
data class CommonMessageContent(
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("goodsId")
    var goodsId: Long,
    @SerializedName("goodsImg")
    var goodsImg: String,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("lamaId")
    var lamaId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("num")
    var num: Int
)
