/*
 * Describes one "web_view" statistics event: the caller picks an Action, then fills named
 * ParamBinding fields such as uri, code or duration. The nested enums supply fixed string codes
 * through ValueProvider, for the action and for codes such as redirect, cache and render-error
 * kinds. Only ERROR events that carry a web URL also attach a StatClientError, built from that
 * URL, the status code, the error text and the request URI.
 */
package com.lanlatix.frame.webview.stat

import com.lanlatix.frame.statistics.IntKey
import com.lanlatix.frame.statistics.StatClientError
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider
import org.json.JSONObject

class WebViewStatEvent(
    action: Action
) : StatisticsEvent(
    eventId = "web_view"
) {

    /**
     * Typed as the base ValueProvider; extraParam still compares it with Action.ERROR by equality.
     */
    override val action: ValueProvider = action

    /**
     * 外置页面关键识别标识
     */
    val page = ParamBinding("page")

    /**
     * 页面地址
     */
    val uri = ParamBinding("uri")

    /**
     * 网络请求的状态码
     */
    val code = ParamBinding("code")

    /**
     * 网络请求的简要错误信息
     */
    val error = ParamBinding("error")

    /**
     * 上报当前操作描述
     */
    val result = ParamBinding("result")

    /**
     * 资源类型
     */
    val type = ParamBinding("type")

    /**
     * 请求方式
     */
    val method = ParamBinding("method")

    /**
     * 是否使用了本地缓存等
     */
    val cache = ParamBinding("cache")

    /**
     * 是否重定向
     */
    val redirect = ParamBinding("redirect")

    /**
     * 页面加载时长
     */
    val duration = ParamBinding("duration")

    /**
     * 协议版本
     */
    val protocol = ParamBinding("protocol")

    /**
     * 加载Url
     */
    val webUrl = ParamBinding("web_url")

    /**
     * UA字符串
     */
    val userAgent = ParamBinding("ua")

    /**
     * These key names come from IntKey values rather than literals.
     */
    val intKey1 = ParamBinding(IntKey.INT_KEY_1.value)

    val intKey2 = ParamBinding(IntKey.INT_KEY_2.value)

    /**
     * The web version the device held and the version the global web config clears below (CLEAR_CACHE).
     */
    val localWebVersion = ParamBinding("local_web_version")

    val clearCacheWebVersion = ParamBinding("clear_cache_web_version")

    // 仅错误事件且有加载Url时上报客户端错误信息
    override val extraParam: StatClientError? get() {
        return if (action != Action.ERROR) {
            null
        } else {
            // The elvis return leaves the whole getter, so an ERROR event without webUrl still
            // yields null; the URL's toString becomes the service name.
            val service = webUrl.value?.toString() ?: return null
            // JSONObject.put drops a key whose value is null, so if only code is set, the message
            // holds just the "code" entry.
            val message = JSONObject().apply {
                put("code", code.value)
                put("error", error.value)
                put("requestUrl", uri.value)
            }.toString()
            StatClientError(service, message)
        }
    }

    /**
     * value is the string reported as the action; desc is only a readable label.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        /**
         * 页面发生错误、加载失败
         */
        ERROR("error", "发生错误"),

        /**
         * 清理缓存
         */
        CLEAR_CACHE("clear_cache", "清理缓存"),

        /**
         * 加载web资源
         */
        LOAD("load", "加载"),

        /**
         * 渲染进程崩溃、ANR 等相关错误
         */
        RENDER_ERROR("render_error", "渲染进程相关错误"),

        /**
         * 渲染进程无响应
         */
        RENDER_ANR("render_anr", "渲染进程无响应")
    }

    /**
     * Redirect and cache codes are strings, so "0" and "1" are reported rather than booleans.
     */
    enum class Redirect(override val value: String, val desc: String) : ValueProvider {
        /**
         * 无重定向
         */
        FALSE("0", "不是重定向"),

        /**
         * 重定向跳转了
         */
        TRUE("1", "是重定向")
    }

    enum class Cache(override val value: String, val desc: String) : ValueProvider {
        /**
         * 未使用缓存
         */
        NO_CACHE("0", "未用缓存"),

        /**
         * 本地缓存命中，直接使用
         */
        DIRECT_CACHE("1", "直接使用本地缓存"),

        /**
         * 本地缓存命中，命中跳转到新的请求
         */
        REDIRECT_CACHE("2", "重定向本地缓存");

    }

    enum class RenderError(override val value: String, val desc: String) : ValueProvider {
        /**
         * 渲染进程常规异常，未崩溃
         */
        NORMAL("0", "渲染进程常规异常，未崩溃"),

        /**
         * 渲染进程常规崩溃，不一定OOM
         */
        CRASH("1", "渲染进程常规崩溃，不一定OOM"),

        /**
         * 渲染进程常规OOM，不一定崩溃
         */
        OOM("2", "渲染进程常规OOM，不一定崩溃"),
    }
}
