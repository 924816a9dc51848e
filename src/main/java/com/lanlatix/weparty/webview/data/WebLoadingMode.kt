/*
 * Names web-page loading modes by Int code; mapOrNull returns the matching entry, or null for null
 * or unknown codes.
 */
package com.lanlatix.weparty.webview.data

enum class WebLoadingMode(
    val mode: Int,
) {

    // WEB端主动发送加载成功
    FINISH_BY_WEB_PAGE_LOAD_SUCCESS(1);

    fun mapOrNull(value: Int?): WebLoadingMode? {
        return entries.firstOrNull { value != null && it.mode == value }
    }

}
