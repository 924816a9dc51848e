/*
 * Statistics event named net_protocol for HTTP calls and for messages and connections on the
 * long-lived socket. Callers fill the slots, and extraParam then reads the code, uri, error and
 * host slots to decide whether to attach a client-error record.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.StatClientError
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider
import org.json.JSONObject

/**
 * 接口请求统计：http请求，长链接发送消息，长链接链接
 */
internal class NetProtocolStatEvent(
    override val action: Action
): StatisticsEvent("net_protocol") {

    val seqIdParam = ParamBinding("seq_id")
    val uriParam = ParamBinding("uri")
    val codeParam = ParamBinding("code")
    val serverCodeParam = ParamBinding("server_code")
    val durationParam = ParamBinding("duration")
    val errorParam = ParamBinding("error")
    val hostParam = ParamBinding("host")
    val protocolParam = ParamBinding("protocol")
    val newVersionParam = ParamBinding("new_version")

    enum class Action(override val value: String, val desc: String): ValueProvider {
        // http
        HTTP("http", "http"),
        // 长链接发送消息
        SOCKET_MSG("socket_msg", "长链接发送消息"),
        // 长链接链接
        SOCKET_CONNECT("socket_connect", "长链接链接");
    }

    /**
     * Returns null for a code of 200, a missing uri or an error of "Canceled"; otherwise it builds
     * the record. For example, host "api.a", uri "v1/u", code 500 and error "timeout" give
     * StatClientError("api.a/v1/u", {"code":500,"error":"timeout"}).
     */
    override val extraParam: StatClientError? get() {
        // This uses equals on Any?, so only an Int 200 matches; a 200 stored as a String or Long
        // still produces a record.
        if (codeParam.value == 200) {
            return null
        }
        val uri = uriParam.value?.toString() ?: return null
        if (errorParam.value == "Canceled") {
            return null
        }
        // With no host, the path starts with a slash, as in "/v1/u".
        val host = hostParam.value?.toString() ?: ""
        val message = JSONObject()
        message.put("code", codeParam.value)
        // A null code or error is left out of the JSON, because JSONObject.put with a null value
        // removes the key.
        message.put("error", errorParam.value)
        return StatClientError("$host/$uri", message.toString())
    }
}
