/*
 * Declares how whitelist hosts are added and how a page URL or host is checked against them.
 */
package com.lanlatix.frame.webview.jsbridge.manager

interface JSBridgeUrlFilter {

    fun setWhiteHosts(hosts: List<String>)

    /**
     * 基于域名白名单，判断当前页面Host地址是否支持JSBridge
     */
    fun isHostAllowed(url: String): Boolean

    /**
     * 判断url是否允许使用JSBridge：域名或其上级域名在白名单内，或属于离线H5 url。
     */
    fun isUrlAllowed(url: String): Boolean
}
