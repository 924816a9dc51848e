/*
 * Drives the error overlay of a WebView fragment. It swaps visibility between the WebView and the
 * error view and fills that view with an icon, a tip, an action button and an optional subtitle.
 * Load errors retry through reload. A gone renderer destroys the WebView and recovers through
 * restart. An outdated WebView sends the user to the store page of the system WebView package.
 * Each show method ends with setErrorMessage, so the subtitle always reflects the latest error.
 */
package com.lanlatix.weparty.webview.component

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.webview.service.WebServiceImpl
import com.lanlatix.weparty.R
import com.lanlatix.weparty.webview.WeNextWebView
import com.lanlatix.weparty.webview.WebViewFragment
import androidx.core.content.ContextCompat
import applog.AppLog
import app.ui.visibility.ViewVisibilityUtils

class ErrorComp(
    lifecycleOwner: WebViewFragment,
    val webView: WeNextWebView,
    val errorView: CommonEmptyErrorView,
    val reload: () -> Unit,
    val restart: () -> Unit
) : ViewComponent(lifecycleOwner) {

    /**
     * A null message hides the subtitle; any non-null string, even an empty one, shows it.
     */
    fun setErrorMessage(message: String?) {
        val tv = errorView.binding.subtitle.apply {
            ViewVisibilityUtils.setVisible(this, message != null)
        }
        tv.text = message
    }

    /**
     * Back to the page: the error view goes away and the WebView shows again.
     */
    fun hideError() {
        errorView.isVisible = false
        webView.isVisible = true
    }

    /**
     * Unlike the other show methods, this one leaves the WebView's visibility as it is.
     */
    fun showUpgradeRequiredError() {
        errorView.isVisible = true
        errorView.showState(
            com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
            R.string.webview_page_load_error_version_reason_tip,
            null,
            R.string.common_go,
            {
                val activity = requireActivity()
                val packageName = "com.google.android.webview"
                // The package lookup only checks whether the Play Store app is installed. If it is
                // not, the NameNotFoundException selects the web store URL instead, and that
                // intent carries no NEW_TASK flag.
                val upgradeIntent = try {
                    // Try to open in Play Store app first
                    AppManager.appContext.packageManager?.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES)
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        `package` = "com.android.vending"
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                }

                // A failed launch is reported to the provider's optional onUpgradeFailed hook and
                // logged, not rethrown.
                try {
                    ContextCompat.startActivity(activity, upgradeIntent, null)
                } catch (e: Throwable) {
                    WebServiceImpl.provider.onUpgradeFailed?.invoke()
                    AppLog.logger.e("tag_web_view", "Failed to open upgrade page", null)
                }
            }
        )
        setErrorMessage("WEBVIEW VERSION INVALID")
    }

    fun showLoadError(code: Int?, message: String?) {
        webView.isVisible = false
        errorView.isVisible = true
        errorView.showState(
            com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
            R.string.web_view_page_load_error_tip,
            null,
            R.string.common_retry,
            reload
        )
        // With a code, the subtitle reads code:message; for example, 404 and "Not Found" give
        // "404:Not Found".
        if (code != null) {
            setErrorMessage("$code:$message")
        } else {
            setErrorMessage(message)
        }
    }

    fun showRenderProcessGoneError() {
        // The WebView is destroyed rather than hidden, so the button calls restart instead of
        // reload.
        webView.destroyWebView()
        errorView.isVisible = true
        errorView.showState(
            com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
            R.string.web_view_page_load_error_tip,
            null,
            R.string.common_retry,
            restart
        )
        setErrorMessage("RENDERER PROCESS GONE")
    }
}
