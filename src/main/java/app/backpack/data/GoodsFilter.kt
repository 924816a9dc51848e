package app.backpack.data

import com.google.gson.annotations.SerializedName

/**
 * The request that buys a custom ID (StoreViewModel.buyGoodId): the ID and the discount (price
 * option) chosen for it.
 */
data class GoodsFilter(
    @SerializedName("goodId") val goodId: Long,
    @SerializedName("discount") val discount: Long,
)
