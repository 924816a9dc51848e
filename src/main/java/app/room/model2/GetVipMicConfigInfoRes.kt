package app.room.model2

import com.google.gson.annotations.SerializedName

/**
 * status 为 1 时表示调用成功
 */
data class GetVipMicConfigInfoRes (
    @SerializedName("status") var status: Int,
    @SerializedName("type") var type: Int,
    @SerializedName("uid") val uid: Long,
) {
    /**
     * Only status 1 counts as success; any other value, including 0, is a failure.
     */
    fun isSuccess() = status == 1

    /** 类型是 1 且调用成功 */
    fun isTypeOneSuccess() = type == 1 && isSuccess()

    /** 类型是 2 */
    fun isTypeTwo() = type == 2

    /** 超级麦位开着: the user's super mic is on (status 1, whatever its type). */
    val isSuperMicOpen: Boolean get() = isSuccess()

    /** 豪华超级麦位可选: the config is of the deluxe kind (type 2). */
    val isDeluxeSuperMicEnable: Boolean get() = isTypeTwo()

    /** 豪华超级麦位开着: the deluxe super mic is on (type 2, status 1). */
    val isDeluxeSuperMicOpen: Boolean get() = isTypeTwo() && isSuccess()
}
