/*
 * Decides whether the WebView engine should be upgraded by combining device checks with a remote
 * minimum version from the web service. The engine's major version is parsed from the user agent
 * once and cached in the object.
 */
package webview.util

import android.os.Build
import com.lanlatix.frame.util.FrameUtil
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.frame.webview.service.getWebService
import com.lanlatix.frame.webview.service.webHandler

object WebViewVersionChecker {
// 缓存变量
private var cachedMajorVersion: Int? = null

// 升级条件判断
fun needsWebViewUpgrade(view: BaseWebView<*>): Boolean
{
    // Without core info from the web service, no upgrade is suggested.
    val out = getWebService().webHandler.webCoreInfo != null
    if (!out) return false

    // A. 系统级判定逻辑
    val isSystemVersionLow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && // 系统版本≥8.0
            Build.SUPPORTED_64_BIT_ABIS.isNotEmpty() &&                          // 64位设备
            getChromeMajorVersion(view) < 89 &&                                 // 当前版本过低
            FrameUtil.totalMemory() >= 8L * 1024 * 1024 * 1024  // 内存≥8GB

    if (!isSystemVersionLow) return false

    // B. 动态版本检查
    val remoteRequiredVersion = getWebService().webHandler.webCoreInfo?.remoteVersion ?: return false

    // Example: a parsed 85 against a remote 90 returns true.
    return getChromeMajorVersion(view) < remoteRequiredVersion
}

// 版本获取函数（带缓存）
fun getChromeMajorVersion(view: BaseWebView<*>): Int
{
    // After the first call, the cached value is returned whatever view is passed. An unparseable
    // user agent yields Int.MAX_VALUE, which fails both version checks.
    return cachedMajorVersion ?: run {
        val ua = view.settings.userAgentString
        val regex = Regex("(Chrome|CriOS|Edg)/(\\d+)")

        (regex.find(ua)
            ?.groups?.get(2)
            ?.value
            ?.toIntOrNull()
            ?: Int.MAX_VALUE).also { cachedMajorVersion = it }
    }
}
}
