/*
 * Builds the SSL-error dialog for a URL and keeps in the shared pendingUrl a URL whose negative
 * path has run. If the same URL comes back while pending, no dialog is built and onNegative runs
 * at once; onNegative returning true clears pendingUrl, and false keeps it.
 */
package com.lanlatix.weparty.webview.util

import resource.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.R

object SSLErrorHandleUtil {
    @JvmField
    var pendingUrl: String? = null

    @JvmStatic
    fun createSSLErrorHandleDialog(url: String?, onPositive: () -> Unit, onNegative: () -> Boolean): CommonDialog? {
        // A null URL yields no dialog, and neither callback runs.
        if (url == null) return null

        // 如果之前已经点击过取消，那么就响应取消
        if (pendingUrl == url) {
            // 是否直接取消
            if (onNegative()) {
                pendingUrl = null
            }
            return null
        }

        return CommonDialog.createDialog(
            null,
            ResourceUtils.getString(R.string.common_error),
            ResourceUtils.getString(R.string.common_ssl_error_tip),
            17,
            null,
            {
                onPositive.invoke()
            },
            true,
            null,
            {
                // Recorded before onNegative runs so that, if it returns false, the next error for
                // this URL skips the dialog.
                pendingUrl = url
                // 是否直接取消
                if (onNegative()) {
                    pendingUrl = null
                }
            },
            true,
            false,
            null,
            false,
            null,
            true,
            CommonThemeColor.WHITE.value,
            0,
            null,
            0,
            null,
            0,
            0,
            false,
            0L
        )
    }
}
