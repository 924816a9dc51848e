/*
 * Bridges SVGA player events to an optional PlayerListener: repeat and pause are only logged under
 * one tag, while start and finish are logged first and then forwarded as onPlayStart and
 * onComplete.
 */
package app.effect.svga

import app.callback2.PlayerListener
import applog.AppLog
import com.opensource.svgaplayer.SVGACallback

/**
 * SVGA 播放回调实现
 *
 * 记录各播放事件的日志，并在开始和结束时通知 [callback]。
 *
 * @property callback 播放侦听器，可为 null（此时事件仅输出日志）
 */
class SvgaCallbackImpl(val callback: PlayerListener?) : SVGACallback {

    override fun onRepeat() {
        AppLog.d("tag_effect_view_svga", "onRepeat")
    }

    override fun onPause() {
        AppLog.d("tag_effect_view_svga", "onPause")
    }

    override fun onStart() {
        AppLog.d("tag_effect_view_svga", "onStart")
        callback?.onPlayStart()
    }

    /**
     * Per-frame progress is ignored, neither logged nor forwarded.
     */
    override fun onStep(frame: Int, percentage: Double) {
    }

    override fun onFinished() {
        AppLog.d("tag_effect_view_svga", "onFinished")
        callback?.onComplete()
    }
}
