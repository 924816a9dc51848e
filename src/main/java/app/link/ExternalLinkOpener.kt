package app.link

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import com.lanlatix.frame.util.AppManager

/**
 * 外链打开器
 * 处理 WebView 中的外链跳转逻辑
 */
class ExternalLinkOpener {

    /**
     * 打开 URI
     *
     * 打开外部 URI，优先尝试使用 Google Play，失败则使用普通浏览器
     *
     * @param activity 上下文
     * @param uri 要打开的 URI
     */
    fun openUri(activity: Activity, uri: String?) {
        if (uri.isNullOrEmpty()) {
            return
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

            // 尝试使用 Google Play（如果可用）
            if (hasMarketHandler(activity, intent)) {
                // hasMarketHandler queries before the package is set, so it sees every matching
                // activity; pinning happens only if one of them belongs to this package.
                intent.setPackage("com.android.vending")
            }

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        } catch (e: Exception) {
            // 回退：不设置包名，让系统来选择
            try {
                // The retry uses a fresh intent with no package so the system picks the handler; a
                // second failure is dropped silently.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
            } catch (e2: Exception) {
                // 忽略
            }
        }
    }

    /**
     * 检查是否有 Google Play 处理器
     */
    private fun hasMarketHandler(context: Activity, intent: Intent): Boolean {
        val pm: PackageManager = context.packageManager
        val activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return activities.any { it.activityInfo.packageName == "com.android.vending" }
    }

    /**
     * 处理 WebView 中的 URL 跳转
     *
     * @param webView WebView 实例
     * @param url 要处理的 URL
     * @return true 表示已处理，false 表示交给其他处理器
     */
    fun handleIntentUrl(webView: WebView?, url: String?): Boolean {
        if (webView == null || url.isNullOrEmpty()) return false

        // Without a top activity there is nothing to launch from, so the WebView keeps the URL.
        val activity = AppManager.topActivity ?: return false

        val uri: Uri = Uri.parse(url) ?: return false

        if (uri.scheme == "intent") {
            // 处理 intent://
            try {
                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // 与浏览器一致：仅允许可被网页唤起的组件
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector forces resolution through intent filters,
                    // which together with BROWSABLE limits targets to activities that accept
                    // browser launches.
                    intent.component = null
                    intent.selector = null
                    val resolvedActivity = activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (resolvedActivity != null) {
                        activity.startActivity(intent)
                        return true
                    }
                    // 获取 fallback URL
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    // A non-empty fallback always consumes the URL: market links go to openUri,
                    // http or https in any case load in this WebView, and other schemes are
                    // dropped but still return true. With no fallback, or after an exception,
                    // control falls through to the branch below.
                    if (!fallbackUrl.isNullOrEmpty()) {
                        // fallback 到 market 时使用外部处理
                        if (fallbackUrl.startsWith("market://")) {
                            openUri(activity, fallbackUrl)
                        } else if (Uri.parse(fallbackUrl).scheme.let { it.equals("http", true) || it.equals("https", true) }) {
                            // http(s) 的 fallback 在 WebView 中加载
                            webView.loadUrl(fallbackUrl)
                        }
                        return true
                    }
                }
            } catch (e: Exception) {
                // 解析或启动失败时按普通链接继续处理
            }
        }

        return when {
            // This is a case-sensitive prefix test, so http and https stay in the WebView; a tel
            // link, for example, goes to openUri and returns true.
            url.startsWith("http") -> {
                // http(s) 链接直接加载
                false // 返回 false 让 WebView 自行处理
            }
            else -> {
                // 其他协议使用外部打开
                openUri(activity, url)
                true
            }
        }
    }
}
