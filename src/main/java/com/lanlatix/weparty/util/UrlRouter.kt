/*
 * Opens a link string from the app. Web links are shown either as a web-view dialog sized by an
 * aspect_ratio query parameter or as a full-screen page through the router. Other links are
 * started as a VIEW intent limited to this app's package. Query parameters also set hardware
 * acceleration and a dialog tag. Failures are logged instead of thrown. The object also implements
 * the image pipeline's memory-cache tracker.
 */
package com.lanlatix.weparty.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.facebook.cache.common.CacheKey
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.webview.WebViewDialogFactory
import com.facebook.imagepipeline.cache.MemoryCacheTracker
import config.AppConfig

object UrlRouter : MemoryCacheTracker<CacheKey> {
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        try {
            if (url.startsWith("http") || url.startsWith("https")) {
                val uri = Uri.parse(url)
                val params = LinkTextHelper.parseQueryParams(uri)
                val aspectRatio = params["aspect_ratio"]?.toFloatOrNull()
                val activity = context as? FragmentActivity
                // Only the exact string "true" disables hardware acceleration. A missing or other
                // value leaves it enabled.
                val disableHwAcc = "true" == params["disableHwAcc"]
                val dialogTag = params["dialog_tag"].orEmpty()

                // The dialog is used only when the context is a FragmentActivity and the ratio
                // parses to a positive number. Example: a screen width of 1080 with ratio 0.75
                // gives a height of 810.
                if (activity != null && aspectRatio != null && aspectRatio > 0) {
                    val screenWidth = ScreenUtil.getScreenWidth()
                    val height = (screenWidth * aspectRatio).toInt()

                    val dialog = WebViewDialogFactory().apply {
                        loadingUrl = url
                        this.height = height
                        this.disableHwAcc = disableHwAcc
                        this.dialogTag = dialogTag
                    }.createFragment()
                    val supportFragmentManager = activity.supportFragmentManager
                    dialog.show(supportFragmentManager)
                } else {
                    // When there is no usable ratio or activity, the URL is passed as "extra_url"
                    // to the full-screen web route.
                    val request = Router.createRequest(context, "/web/full_screen")
                    request.intent.putExtra("extra_url", url)
                    request.route()
                }
            } else if (url.startsWith(if (AppConfig.schemeOverride != null) "partyjoy" else "")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Setting the package keeps resolution inside this app. If no activity matches,
                // the exception is caught below.
                intent.setPackage(context.packageName)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e("UrlRouter", "openUrl failed: $url", e)
        }
    }

    /**
     * All three cache-tracker callbacks are empty, so cache hits, misses and puts have no effect.
     */
    override fun onCacheHit(key: CacheKey) {
    }

    override fun onCacheMiss(key: CacheKey) {
    }

    override fun onCachePut(key: CacheKey) {
    }
}
