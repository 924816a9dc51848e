package visitors.list

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * @property infos 用户列表
 */
data class VisitorListRes(
    @Must
    @SerializedName("infos")
    val infos: List<VisitorListInfo>,
)
