package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * 常用语返回数据
 * @property records 列表
 * @property total 总记录数
 * @property size 每页显示条数
 * @property current 当前页
 */
data class GetCommonMessageRes(
    @SerializedName("records")
    var records: List<CommonMessageData>,
    @SerializedName("total")
    var total: Int,
    @SerializedName("size")
    var size: Int,
    @SerializedName("current")
    var current: Int
)
