/*
 * Builds a confirmation dialog for an SSL error on a web page and remembers the URL whose error
 * was declined. A repeat error on that URL skips the dialog and calls onNegative directly.
 */
package com.lanlatix.weparty.webview.uitl

import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.R
import resources.ResourceUtil

object SSLErrorHandleUtil {
    // URL whose SSL error was last answered with the negative action; the dialog is not shown again for it.
    var pendingUrl: String? = null

    fun createSSLErrorHandleDialog(
        url: String?,
        onPositive: () -> Unit,
        onNegative: () -> Boolean,
    ): CommonDialog? {
        // A null URL yields no dialog, and neither callback runs.
        url ?: return null
        if (pendingUrl == url) {
            // A true result clears pendingUrl, so the next error on this URL shows the dialog
            // again.
            if (onNegative()) {
                pendingUrl = null
            }
            return null
        }
        val themeColor = CommonThemeColor.WHITE.value
        val title = ResourceUtil.getString(R.string.common_error)
        val message = ResourceUtil.getString(R.string.common_ssl_error_tip)
        return CommonDialog.create(
            null,
            title,
            message,
            17,
            null,
            { onPositive() },
            true,
            null,
            {
                // Set before calling onNegative so that a false result leaves the URL remembered.
                pendingUrl = url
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
            themeColor,
            0,
            null,
            0,
            null,
            0,
            0,
            false,
        )
    }
}
