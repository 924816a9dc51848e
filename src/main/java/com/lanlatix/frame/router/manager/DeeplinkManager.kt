/*
 * Describes the deep link, push and share services that routing relies on, plus the app state it
 * checks: login, the top activity, whether the main screen exists, and fixed route paths.
 * isInitialized reports whether setConfig has been called.
 */
package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import deeplink.DeepLinkStub

interface DeeplinkManager {
    /**
     * 主界面路由
     */
    val mainRoute:String

    val currentUrl: String
    /**
     * 是否已设置config
     */
    val isInitialized: Boolean

    /**
     * 设置和重设config数据
     */
    fun setConfig(config: DeepLinkStub)
    /**
     * 获取推送id
     */
    fun getPushId(intent: Intent): Long?
    /**
     * 处理分享路由
     */
    fun handleShare(intent: Intent, callback: (Uri?) -> Unit)

    /**
     * 上报推送点击
     */
    fun reportPushClick(intent: Intent)

    /**
     * 是否登录
     */
    val isLoggedIn: Boolean

    /**
     * 主界面是否存在
     */
    val isMainActivityExists: Boolean

    val dispatchPathKey: String

    val topActivity: Activity?

    //首页路径
    val homePath: String

    /*
    房间路径
     */
    val roomPath: String
}
