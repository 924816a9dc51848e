/*
 * Gson model of a gift good holding its id, type, image, intimacy type and count, with the JSON
 * "coins" field read into goldCoins.
 */
package app.backpack.data

import com.google.gson.annotations.SerializedName

data class GiftGoodsInfo(
    @SerializedName("goodsId") val goodsId: Int,
    @SerializedName("goodsType") val goodsType: Int,
    @SerializedName("img") val img: String,
    @SerializedName("intimacyType") val intimacyType: Int,
    @SerializedName("num") val num: Int,
    @SerializedName("coins") val goldCoins: Int
)
