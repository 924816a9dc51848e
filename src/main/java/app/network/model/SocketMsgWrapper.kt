/*
 * Gson shape pairing a message under "msg" with a string map under "info".
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class SocketMsgWrapper<T : Any>(
    @SerializedName("msg") val msg: SocketMsg<T>,
    @SerializedName("info") val info: HashMap<String, String>
)
