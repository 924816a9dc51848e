/*
 * Android logging for the SVGA code, gated by SvgaDebugFlag so nothing is written unless debugging
 * is enabled.
 */
package app.svga3

import android.util.Log

internal object SvgaLog {

    /**
     * Every tag starts with this prefix, for example logWarn("Parser", m) logs under
     * "[SVGA]Parser".
     */
    private const val TAG = "[SVGA]"

    /**
     * Always logs under the fixed tag "[SVGA]SVGAParser".
     */
    fun logError(msg: String) {
        if (!SvgaDebugFlag.enabled) {
            return
        }
        Log.e(TAG + "SVGAParser", msg)
    }

    fun logWarn(tag: String, msg: String) {
        if (!SvgaDebugFlag.enabled) {
            return
        }
        Log.w(TAG + tag, msg)
    }

    fun logInfo(tag: String, msg: String) {
        if (!SvgaDebugFlag.enabled) {
            return
        }
        Log.i(TAG + tag, msg)
    }

    fun logDebug(tag: String, msg: String) {
        if (!SvgaDebugFlag.enabled) {
            return
        }
        // 调试级别日志不输出
    }
}
