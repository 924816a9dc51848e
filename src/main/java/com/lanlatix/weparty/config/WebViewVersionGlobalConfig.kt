/*
 * Server config with two webview version thresholds, one for a forced upgrade and one for a
 * reminder; Gson may leave either null.
 */
package com.lanlatix.weparty.config

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WebViewVersionGlobalConfig(
    /** 触达版本到强更 */
    @GsonNullable
    @SerializedName("webviewForceUpgradeVersion") var webviewForceUpgradeVersion: Int?,
    /** 提醒版本 */
    @GsonNullable
    @SerializedName("webviewUpgradeVersion") var webviewUpgradeVersion: Int?
)
