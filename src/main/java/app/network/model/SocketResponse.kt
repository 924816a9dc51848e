/*
 * Gson-mapped reply envelope holding a code, optional message, toast seconds, error type and typed
 * data.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class SocketResponse<T> {
    /**
     * 返回的错误信息
     */
    @SerializedName("message")
    var message: String? = null

    @SerializedName("toastSeconds")
    var toastSeconds: Int? = null //客户端的toast持续时间

    @SerializedName("data")
    var data: T? = null

    /**
     * A missing "code" keeps 0, since Gson builds this class through its no-arg constructor.
     */
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("errorType")
    var errorType: Int? = null

    override fun toString(): String {
        return "code:$code, message:$message, data:$data"
    }

}
