/*
 * Plays emotion effects in a room and, for effects that carry a server result, shows that result
 * after or instead of the animation. play() reads the EmotionEffectInfo and picks the fill mode,
 * start frame and loop behaviour, then hands the file to taltaTro. Its callbacks end in
 * completePlayback, showStaticEmotion or showSlotMachineResult. The two result views either finish
 * at once, signal an infinite loop, or store a delayed Runnable in pendingRunnable that ends
 * playback after the emotion's resultDuration. stop() clears the image and the slot view and
 * removes that Runnable; currentEffect is kept so the companion's reporting can read the effect
 * being played.
 */
package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.TaltaTro
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.removeUiCallback
import com.lanlatix.frame.util.runOnUiDelayed
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.opensource.svgaplayer.FillMode
import effectcallback.EffectPlayCallback
import effectdata.EffectData
import emotionnotify.EmotionNotify
import java.io.File
import playinfo.EffectPlayInfo
import playoption.PlayOption
import app.ui.visibility.hide

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), EffectView {

    // SVGA 播放
    private val taltaTro by lazy {
        TaltaTro(context)
    }

    // 拉霸结果视图
    private val slotMachineView by lazy {
        // Created and attached only on the first slot-machine result, so it sits above taltaTro in
        // this FrameLayout.
        SlotMachineResultView(context)
    }

    // 当前特效
    private var currentEffect: EmotionEffectInfo? = null

    // 延迟任务
    private var pendingRunnable: Runnable? = null

    init {
        // taltaTro is the first child and fills the view; both animations and static result images
        // are drawn into it.
        addView(taltaTro, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /** 播放 */
    override fun play(info: EffectData<out EffectView>?, callback: EffectPlayCallback?) {
        // Any other EffectData type clears currentEffect and is rejected with error 100, and
        // callback is not told that playback started.
        val effect = info as? EmotionEffectInfo
        this.currentEffect = effect
        if (effect == null) {
            callback?.onError(100)
            return
        }

        val notify = effect.emotionNotify
        val emotion = notify.emotion()

        // ===== 播放模式 =====
        when (emotion.type) {
            // Slot machines use FillMode.Backward and every other type uses FillMode.Forward.
            EmotionType.SLOT_MACHINE.value -> {
                taltaTro.setFillMode(FillMode.Backward)
            }

            else -> {
                taltaTro.setFillMode(FillMode.Forward)
            }
        }

        // A non-zero result means the server already chose the outcome, and quick recycling is
        // turned on only when no outcome was sent.
        val pendingIndex = notify.result()
        val isServerPosition = pendingIndex != 0
        taltaTro.setQuickRecycled(isServerPosition.not())

        // effect.loops serves as the start frame when there is no server outcome; a negative value
        // marks an infinite loop in both cases, e.g. loops = -1 gives isInfinityLoop = true.
        val cachedIndex = effect.loops
        val startIndex = if (isServerPosition) 0 else cachedIndex
        val isInfinityLoop = cachedIndex < 0

        // With a server outcome and skipAnimation, a non-slot emotion shows its result image at
        // once, while a slot machine still plays its animation before its result.
        if (isServerPosition && effect.skipAnimation) {
            if (emotion.type != EmotionType.SLOT_MACHINE.value) {
                showStaticEmotion(effect, callback, isInfinityLoop)
            } else {
                taltaTro.play(EffectPlayInfo(
                    path = effect.path,
                    pathType = PathType.FILE,
                    playFromFrame = startIndex,
                    options = PlayOption()
                ), object : EffectPlayCallback {
                    override fun onPlayStart() {
                    }

                    // The report goes out before the result views so it does not wait for
                    // resultDuration.
                    override fun onComplete() {
                        reportEmotionShown(this@SVGAEmotionEffectView)
                        showSlotMachineResult(this@SVGAEmotionEffectView, effect, callback, isInfinityLoop)
                    }

                    override fun onError(error: Int) {
                        effect.callback?.onError(error)
                        callback?.onError(error)
                    }

                    override fun onInfiniteLoop() {
                        effect.callback?.onInfiniteLoop()
                        callback?.onInfiniteLoop()
                    }
                })
            }
        } else {
            taltaTro.play(EffectPlayInfo(
                path = effect.path,
                pathType = PathType.FILE,
                playFromFrame = startIndex
            ), object : EffectPlayCallback {
                override fun onPlayStart() {
                }

                // Without a server outcome, completion ends playback, and taltaTro is stopped only
                // for a finite loop.
                override fun onComplete() {
                    reportEmotionShown(this@SVGAEmotionEffectView)
                    if (isServerPosition.not()) {
                        completePlayback(callback, isInfinityLoop.not())
                        return
                    }
                    if (notify.emotion().type != EmotionType.SLOT_MACHINE.value) {
                        showStaticEmotion(effect, callback, isInfinityLoop)
                    } else {
                        showSlotMachineResult(this@SVGAEmotionEffectView, effect, callback, isInfinityLoop)
                    }
                }

                override fun onError(error: Int) {
                    effect.callback?.onError(error)
                    callback?.onError(error)
                }

                override fun onInfiniteLoop() {
                    effect.callback?.onInfiniteLoop()
                    callback?.onInfiniteLoop()
                }
            })
        }
    }

    /** 完整播放结束 */
    fun completePlayback(callback: EffectPlayCallback?, stopPlayback: Boolean) {
        // When stopPlayback is false taltaTro is left running, as for infinite loops, and only the
        // caller's callback is told of completion.
        if (stopPlayback) {
            taltaTro.stop()
        }
        callback?.onComplete()
    }

    /** 静态表情 */
    fun showStaticEmotion(effect: EmotionEffectInfo, callback: EffectPlayCallback?, isInfinityLoop: Boolean) {
        // If no result path is found, playback ends at once instead of showing an image.
        val path = EmotionModule.getResultPath(effect.emotionNotify)
        if (path == null) {
            completePlayback(callback, isInfinityLoop.not())
        } else {
            taltaTro.setImageURI(Uri.parse(path))
            val duration = effect.emotionNotify.emotion().resultDuration
            // An infinite loop keeps the result image on screen and only signals onInfiniteLoop;
            // otherwise pendingRunnable clears it after resultDuration.
            if (isInfinityLoop) {
                effect.callback?.onInfiniteLoop()
                callback?.onInfiniteLoop()
            } else {
                pendingRunnable = Runnable {
                    finishDelayedPlay(this@SVGAEmotionEffectView, callback)
                }
                pendingRunnable?.runOnUiDelayed(duration)
            }
        }
    }

    /** 拉霸机结果展示 */
    private fun showSlotMachineResult(
        view: SVGAEmotionEffectView,
        effect: EmotionEffectInfo,
        callback: EffectPlayCallback?,
        isInfinityLoop: Boolean
    ) {
        view.apply {
            // Adds the result view only once; later calls reuse it.
            if (slotMachineView.parent == null) {
                addView(slotMachineView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }

            val slotMachineNotify = effect.emotionNotify
            // Clears the previous round's images first so a failed lookup cannot show stale
            // results.
            slotMachineView.binding.ivResult1.setImageURI(null)
            slotMachineView.binding.ivResult2.setImageURI(null)
            slotMachineView.binding.ivResult3.setImageURI(null)

            // 结果数字
            val pendingIndex = slotMachineNotify.result()
            // The result is split into three decimal digits, one per slot, and each lookup uses
            // digit + 1; e.g. 472 gives 4, 7 and 2, so the paths for 5, 8 and 3 are requested.
            if (pendingIndex in 0..999) {
                val num1 = pendingIndex / 100
                val num2 = (pendingIndex - num1 * 100) / 10
                val num3 = pendingIndex - num1 * 100 - num2 * 10
                val emoji1 = EmotionModule.getResultPath(EmotionNotify.withResult(slotMachineNotify, num1 + 1))
                val emoji2 = EmotionModule.getResultPath(EmotionNotify.withResult(slotMachineNotify, num2 + 1))
                val emoji3 = EmotionModule.getResultPath(EmotionNotify.withResult(slotMachineNotify, num3 + 1))
                // All three images must resolve; if any is missing the view is hidden and playback
                // ends without showing a partial result.
                if (emoji1 != null && emoji2 != null && emoji3 != null) {
                    slotMachineView.visibility = VISIBLE
                    slotMachineView.binding.ivResult1.setImageURI(Uri.fromFile(File(emoji1)))
                    slotMachineView.binding.ivResult2.setImageURI(Uri.fromFile(File(emoji2)))
                    slotMachineView.binding.ivResult3.setImageURI(Uri.fromFile(File(emoji3)))
                    if (isInfinityLoop) {
                        effect.callback?.onInfiniteLoop()
                        callback?.onInfiniteLoop()
                    } else {
                        val duration = slotMachineNotify.emotion().resultDuration
                        pendingRunnable = Runnable {
                            resetSlotMachineView()
                            completePlayback(callback, isInfinityLoop.not())
                        }
                        pendingRunnable?.runOnUiDelayed(duration)
                    }
                } else {
                    slotMachineView.visibility = GONE
                    resetSlotMachineView()
                    completePlayback(callback, isInfinityLoop.not())
                }
            } else {
                // Results outside 0..999 cannot be split into three digits, so they end playback
                // the same way.
                slotMachineView.visibility = GONE
                resetSlotMachineView()
                completePlayback(callback, isInfinityLoop.not())
            }
        }
    }

    /** 完成延迟任务 */
    private fun finishDelayedPlay(view: SVGAEmotionEffectView, callback: EffectPlayCallback?) {
        view.apply {
            // Removes the static result image before stopping and reporting completion.
            taltaTro.setImageURI(null)
            completePlayback(callback, true)
        }
    }

    /** 重置拉霸 View */
    fun resetSlotMachineView() {
        // Uses hide() from app.ui.visibility, while showSlotMachineResult sets VISIBLE and GONE
        // directly.
        slotMachineView.hide()
    }

    // 操作实现
    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun setVisibility(v: Boolean) {
        visibility = if (v) VISIBLE else GONE
    }

    override fun setMute(isMute: Boolean) {
    }

    override fun pause() {
        taltaTro.pause()
    }

    /**
     * Stops the animation, clears the image and hides the slot view, then removes any pending
     * delayed completion so it cannot fire after stop.
     */
    override fun stop() {
        taltaTro.stop()
        taltaTro.setImageURI(null)
        resetSlotMachineView()
        pendingRunnable?.removeUiCallback()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /** 发送上报 */
        private fun reportEmotionShown(view: SVGAEmotionEffectView) {
            // Only the current user's own emotions are reported, only while in a room, and only
            // when the current effect has needReport set.
            val effect = view.currentEffect ?: return
            val notify = effect.emotionNotify ?: return
            if (notify.senderUid() != ProfileModule.getMyUid()) return
            if (RoomModule.isInRoom()) {
                view.currentEffect?.takeIf { it.needReport }?.let {
                    EmotionModule.reportEmotionResult(notify)
                }
            }
        }
    }
}
