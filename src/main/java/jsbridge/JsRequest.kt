/*
 * Holds one bridge call: a type, a method name, a callback id and optional raw data, each with an
 * empty or null default.
 */
package jsbridge

/**
 * 请求参数
 */
data class JsRequest(

    val type: Int = 0,

    val methodName: String = "",

    val callbackId: String = "",

    val data: String? = null

) {

    override fun toString(): String {
        return "JSRequest(type=$type, methodName=$methodName, callbackId=$callbackId, data=$data)"
    }
}
