/*
 * Implements DeeplinkManager with every member gated on whether setConfig has run. Before that,
 * strings return "", nullable values return null, booleans return false and methods do nothing.
 * After it, values come from AppManager, AccountModule, the push service and shareManager, or are
 * fixed paths. The config content is never read, only its presence.
 */
package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lanlatix.frame.push.manager.getPushService
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.push.PushStatEvent
import deeplink.DeepLinkHandler
import deeplink.DeepLinkStub
import webview.bridge.WebViewCallback

class DefaultDeeplinkManager : DeeplinkManager {

    private var config: DeepLinkStub? = null

    override val currentUrl: String
        get() {
            if (null == config) return ""
            // Also "" when the top activity is not a WebViewCallback or its url() is null.
            return (AppManager.topActivity as? WebViewCallback)?.url() ?: ""
        }

    override val mainRoute: String
        get() {
            if (null == config) return ""
            return "/main"
        }

    override val isInitialized: Boolean
        get() = config != null

    /**
     * Can be called again to replace the config; nothing resets it to null.
     */
    override fun setConfig(config: DeepLinkStub) {
        this.config = config
    }

    override fun getPushId(intent: Intent): Long? {
        return if (config != null) {
            // Returns the parsed message's push id. The result is
            // null when parsing fails.
            getPushService().parseIntent(intent)?.pushId
        } else {
            null
        }
    }

    /**
     * With no config the callback is never invoked; otherwise it is wrapped in a DeepLinkHandler
     * for the share manager.
     */
    override fun handleShare(intent: Intent, callback: (Uri?) -> Unit) {
        if (config != null) {
            shareManager.handleDynamicLinkIntent(DeepLinkHandler(intent, callback), intent)
        }
    }

    override val isLoggedIn: Boolean
        get() = if (config != null) {
            AccountModule.isLoggedIn()
        } else {
            false
        }

    override fun reportPushClick(intent: Intent) {
        if (config != null) {
            // An intent that parses to null sends no report; pushId and messageType are sent as
            // strings.
            getPushService().parseIntent(intent)?.run {
                PushStatEvent(PushStatEvent.Action.CLICK).apply {
                    pushIdParam.setValue(pushId.toString())
                    typeParam.setValue(messageType.toString())
                    report()
                }
            }
        }
    }

    override val isMainActivityExists: Boolean
        get() = if (config != null) {
            // True when any activity tag contains MainActivity's fully qualified class name as a
            // substring.
            AppManager.activityTags
                .find { it.contains(MainActivity::class.java.name) } != null
        } else {
            false
        }


    /**
     * The fixed key "key_dispatch_path" once configured, otherwise "".
     */
    override val dispatchPathKey: String
        get() {
            if (config != null) {
                return "key_dispatch_path"
            } else {
                return ""
            }
        }

    override val topActivity: Activity?
        get() {
            return if (config != null) {
                AppManager.topActivity
            } else {
                null
            }
        }

    override val homePath: String
        get() {
            return if (config != null) {
                "/main"
            } else {
                ""
            }
        }

    override val roomPath: String
        get() {
            return if (config != null) {
                "/room"
            } else {
                ""
            }
        }
}
