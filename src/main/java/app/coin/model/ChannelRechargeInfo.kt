/*
 * Gson-mapped pairing of one channel id with the products offered under it.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

data class ChannelRechargeInfo(
    @SerializedName("channelId") var channelId: String,
    @SerializedName("productInfos") var productInfos: List<ProductInfo>
)
