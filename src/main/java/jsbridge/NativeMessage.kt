package jsbridge

import com.google.gson.annotations.SerializedName

/**
 * Native消息
 */
data class NativeMessage<T>(

    @SerializedName("type")
    var type: String,

    @SerializedName("data")
    var data: T
)
