package app.network.model

import com.google.gson.annotations.SerializedName

/**
 * 发送socket消息封装类
 * @property uri socket消息uri
 * @property data 待发送的消息
 */
data class SocketMsg<T : Any>(
    @SerializedName("uri") var uri: String,
    @SerializedName("data") var data: T,
)
