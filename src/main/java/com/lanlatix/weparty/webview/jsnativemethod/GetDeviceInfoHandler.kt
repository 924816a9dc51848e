package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Build
import app.channel.ChannelResolver
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.ScreenUtil

/**
 * Answers the page's "getDeviceInfo" call at once with OS, screen, app version, channel and
 * package name; the request payload is ignored.
 */
class GetDeviceInfoHandler : JsNativeMethod.JsNativeMethodHandler<Any, DeviceInfoRes> {
    override fun handle(data: Any, callback: JsBridgeCallbacks.JsResponder<DeviceInfoRes>) {
        // Suppresses a deprecation warning on the OS version read; the value sent is the release
        // string, kept apart from the numeric API level.
        @Suppress("DEPRECATION")
        val osVersion = Build.VERSION.RELEASE
        val apiLevel = Build.VERSION.SDK_INT
        val screenWidth = ScreenUtil.screenWidth
        val screenHeight = ScreenUtil.screenHeight
        val versionCode = AppVersionHolder.versionCode()
        val versionName = AppVersionHolder.versionName()
        val appChannel = ChannelResolver.resolveChannel()
        val appPackageName = AppManager.getAppContext().packageName
        val res =
            DeviceInfoRes(osVersion, apiLevel, screenWidth, screenHeight, versionCode, versionName, appChannel, appPackageName)
        callback.onSuccess(res)
    }

    override fun getMethodName() = "getDeviceInfo"
}
