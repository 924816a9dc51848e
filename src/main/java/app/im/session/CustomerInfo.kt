package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * CS 客服信息
 */
data class CustomerInfo(
    @SerializedName("customerUid")
    var customerUid: Long, // 客服UID
    @SerializedName("isOnline")
    var isOnline: Boolean // 是否在线 false-不在线 true-在线
)
