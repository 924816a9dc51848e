/*
 * Answers the getDeviceInfo bridge call with a snapshot of the OS release and API level, screen
 * size, app version, channel and package name, all read fresh on each call.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Build
import app.channel.ChannelResolver
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.ScreenUtil

class GetDeviceInfoHandler : app.telemetry.ActionHandler<Any, DeviceInfoRes> {
    override fun handle(data: Any, callback: app.webview.callback.JsCallback<DeviceInfoRes>) {
        @Suppress("DEPRECATION")
        val osVersion = Build.VERSION.RELEASE
        val apiLevel = Build.VERSION.SDK_INT
        val screenWidth = ScreenUtil.getScreenWidth()
        val screenHeight = ScreenUtil.getScreenHeight()
        val versionCode = AppVersionHolder.versionCode
        val versionName = AppVersionHolder.versionName
        val appChannel = ChannelResolver.resolveChannel()
        val appPackageName = AppManager.getAppContext().packageName
        // The arguments are positional, so their order must match the DeviceInfoRes constructor;
        // the first is always the fixed platform string android.
        val res =
            DeviceInfoRes("android", osVersion, apiLevel, screenWidth, screenHeight, versionCode, versionName, appChannel, appPackageName)
        callback.onSuccess(res)
    }

    override fun getMethodName() = "getDeviceInfo"
}
