/*
 * Appends a map of query parameters to a URL, dropping null values and choosing the joining
 * separator from the URL's current ending.
 */
package com.lanlatix.weparty.util

import java.net.URLEncoder

object UrlParamsUtil {

    @JvmStatic
    fun appendParams(url: String, params: Map<String, Any?>?): String {
        if (params.isNullOrEmpty()) return url
        // Keys and values are form-encoded as UTF-8, so a space becomes "+". Values are converted
        // with toString().
        val queryParams = params.filter { it.value != null } // 过滤掉 value 为 null 的 entry
            .map { (key, value) ->
                "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
            }
            .joinToString("&") // 将参数列表连接成查询字符串

        // Examples: "a" gets "?", "a?" and "a?x=1&" get nothing, and "a?x=1" gets "&". If every
        // value is null, only the separator is added.
        val separator = when {
            !url.contains("?") -> "?"
            url.endsWith("?") || url.endsWith("&") -> ""
            else -> "&"
        }
        return "$url${separator}$queryParams"
    }
}
