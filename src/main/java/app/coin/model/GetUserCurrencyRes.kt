package app.coin.model

import com.google.gson.annotations.SerializedName

/**
 * 获取用户货币接口响应
 */
data class GetUserCurrencyRes(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("currencyInfo")
    val currencyInfo: List<UserVirtualCurrencyInfo>
)
