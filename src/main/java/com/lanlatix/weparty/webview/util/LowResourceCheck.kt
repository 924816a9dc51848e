/*
 * Flags the device as low-resource from stored preload counts, computed once when the object
 * initialises.
 */
package com.lanlatix.weparty.webview.util

import com.lanlatix.weparty.webview.datasource.local.WebLocalService

object LowResourceCheck {
    /**
     * Short-circuiting keeps a zero count away from the division; e.g. 5 unusual of 20 gives 0.25
     * < 0.5, so true.
     */
    @JvmField
    val lowResourceDevice: Boolean = WebLocalService.totalPreloadCount < 10 || WebLocalService.totalPreloadUnusualCount.toFloat() / WebLocalService.totalPreloadCount < 0.5f
}
