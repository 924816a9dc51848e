/*
 * Defines the reply envelope that Gson serializes with the keys code, message, callback_id and
 * data. By default it is a success reply with no payload, and the nested enum supplies the fixed
 * code and message pairs.
 */
package com.lanlatix.frame.webview.jsbridge.data

import com.google.gson.annotations.SerializedName

data class JSResponse<T>(
    /**
     * 返回错误code。
     */
    @SerializedName("code")
    var code: Int = JSError.SUCCESS.code,

    /**
     * 返回的错误message。
     */
    @SerializedName("message")
    var message: String = JSError.SUCCESS.message,

    /**
     * 请求对应的回调id。
     */
    @SerializedName("callback_id")
    var callbackId: String = "",

    /**
     * 返回的业务数据。
     */
    @SerializedName("data")
    var data: T? = null,
) {

    /**
     * Codes 0 to 8 follow declaration order, and SUCCESS's pair is what a new response starts
     * with.
     */
    enum class JSError(val code: Int, val message: String) {
        SUCCESS(0, "success"),
        REQUEST_METHOD_NAME_NULL(1, "request method name is null"),
        CLIENT_NO_REGISTER_HANDLE_METHOD(2, "client no register handle method"),
        CLIENT_DENIED(3, "client denied"),
        CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR(4, "client handle request data type error"),
        CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR(5, "client handle request data parse error"),
        UNKNOWN_REQUEST_TYPE(6, "unknown request type"),
        CLIENT_UN_LOGIN(7, "client un login"),
        CLIENT_ERROR(8, "client error");
    }

}
