/*
 * Lists three cache modes, each carrying an integer code from 0 to 2.
 */
package com.lanlatix.frame.webview.loader

/**
 * WebView资源和组件缓存类型
 */
enum class WebCacheType(val cache: Int) {
    NO_LOCAL_CACHE      (0),    // 不使用本地缓存
    DIRECT_LOCAL_CACHE  (1),    // 直接使用本地（资源）缓存
    REDIRECT_LOCAL_CACHE(2)     // 重定向到本地线上（组件）缓存
}
