package com.lanlatix.weparty.webview.util

import com.lanlatix.weparty.webview.datasource.local.WebLocalService

object LowResourceCheck {
    @JvmField
    val lowResourceDevice: Boolean = WebLocalService.totalPreloadCountPref < 10 || WebLocalService.totalPreloadUnusualCountPref.toFloat() / WebLocalService.totalPreloadCountPref < 0.5f
}
