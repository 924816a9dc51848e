/*
 * Drives a VAP AnimView: createView builds it, holds it only weakly and attaches one shared
 * AnimPlayListener; setConfig and setFile then configure it, and startPlay runs the stored file,
 * whether called directly, on autoPlay or from onAttachedToWindow. Every view call is skipped
 * while no view exists, so createView must come first, and setConfig must precede setFile for
 * autoPlay to take effect. Player callbacks return through AnimPlayListener as runnables handed to
 * runOnUiThread.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import applog.AppLog
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText
import com.lanlatix.frame.effect.view.EffectPlayListener as WeAnimViewInnerListener
import com.lanlatix.frame.util.runOnUiThread
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import java.lang.ref.WeakReference

private const val LOG_TAG = "tag_effect_anim_view_vap"

class WeVapAnimViewHelper : AnimViewHelper {

    private var config: AnimExtraConfig? = null
    @JvmField
    var listener: WeAnimViewInnerListener? = null
    /**
     * Once the view is collected, getAnimView() returns null and every view operation silently
     * does nothing.
     */
    private var animViewRef: WeakReference<AnimView> = WeakReference(null)
    /**
     * Created once and reused for each view createView builds, so callbacks from all of them land
     * on this helper.
     */
    private val animPlayListener by lazy { AnimPlayListener(this) }
    var filePath: String? = null
    /**
     * Path last passed to AnimView.startPlay, compared with filePath to decide whether a running
     * animation is interrupted.
     */
    var pendingFilePath: String? = null

    private fun getAnimView(): AnimView? = animViewRef.get()

    override fun createView(context: Context): View {
        val realView = AnimView(context)
        animViewRef = WeakReference(realView)
        realView.setAnimListener(animPlayListener)
        return realView
    }

    override fun startPlay() {
        val targetFilePath = filePath ?: return

        // A running view never starts a second play: with pending a.mp4 and filePath b.mp4 the run
        // is stopped, and b.mp4 starts only on a later startPlay; with equal or null pending paths
        // nothing happens.
        if (getAnimView()?.isRunning() == true) {
            // Only interrupt the running animation when a different file is pending
            if (pendingFilePath != null && pendingFilePath != targetFilePath) {
                stopPlay()
            }
            return
        }
        AppLog.d(LOG_TAG, "startPlay, filePath:${targetFilePath}")
        pendingFilePath = targetFilePath
        getAnimView()?.startPlay(File(targetFilePath))
    }

    override fun removeView() {
        val animView = getAnimView() ?: return
        // The listener is cleared before detaching so the view stops reporting to this helper; a
        // parent that is not a ViewGroup leaves the view attached.
        animView.setAnimListener(null)
        val parent = animView.parent as? ViewGroup
        parent?.removeView(animView)
    }

    override fun setFile(filePath: String, source: DynamicAnimSource?) {
        AppLog.d(LOG_TAG, "setFile, filePath:${filePath}")
        this.filePath = filePath

        // Provider entries are collected into maps keyed by tag, a repeated key keeping the last
        // value; without a source the view gets a null fetcher.
        val resFetcher = if (source != null) {
            val providedImageSourcesMap = hashMapOf<String, DynamicAnimImage?>()
            val providedTextSourcesMap = hashMapOf<String, DynamicAnimText?>()

            source.provideTexts { sources ->
                sources?.apply {
                    onEach {
                        providedTextSourcesMap[it.key] = it.value
                    }
                }
            }
            source.provideImages { sources ->
                sources?.apply {
                    onEach {
                        providedImageSourcesMap[it.key] = it.value
                    }
                }
            }

            // The fetcher holds these same map objects, so it reads whatever the callbacks have
            // added by the time a resource is fetched.
            ResourceFetcher(
                imageProviderMap = providedImageSourcesMap,
                textProviderMap = providedTextSourcesMap
            )
        } else {
            null
        }
        getAnimView()?.setFetchResource(resFetcher)

        // Starts only if setConfig already stored a config with autoPlay set.
        if (config?.autoPlay == true) {
            startPlay()
        }
    }

    /**
     * This player reports no duration; callers always get null.
     */
    override fun getDuration(): Long? = null

    override fun setConfig(config: AnimExtraConfig) {
        this.config = config
        // View settings apply only if the view already exists; the stored config is not replayed
        // onto a view created later.
        getAnimView()?.apply {
            // Any negative loop becomes Int.MAX_VALUE, 0 becomes a single play, and 3 stays 3.
            val loop = if (config.loop < 0) {
                Int.MAX_VALUE
            } else if (config.loop == 0) {
                1
            } else {
                config.loop
            }
            val scaleType = ScaleType.getScaleTypeBy(config.scaleType)
            // An unknown scaleType code yields null and keeps the view's current scale type.
            if (scaleType != null) {
                setScaleType(scaleType)
            }
            if(this@WeVapAnimViewHelper.config?.isFreezeLast == true){
                autoDismiss(false)
            }
            setLoop(loop)
            setMute(config.mute)
        }
    }

    override fun onAttachedToWindow() {
        startPlay()
    }

    override fun stopAnim() {
        getAnimView()?.stopPlay()
    }

    override fun setListener(listener: WeAnimViewInnerListener?) {
        this.listener = listener
    }

    override fun setMute(mute: Boolean) {
        getAnimView()?.setMute(mute)
    }

    override fun show() {
        getAnimView()?.visibility = View.VISIBLE
    }

    override fun stopPlay() {
        getAnimView()?.stopPlay()
    }

    private class ResourceFetcher(
        private val imageProviderMap: Map<String, DynamicAnimImage?>,
        private val textProviderMap: Map<String, DynamicAnimText?>
    ) : IFetchResource {
        /**
         * A tag with no entry or a null provider yields a null bitmap; the supplier is invoked on
         * each fetch.
         */
        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            val sourceProvider = imageProviderMap.get(resource.tag)
            result(sourceProvider?.bitmapSupplier?.invoke())
        }

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            val textProvider = textProviderMap.get(resource.tag)
            result(textProvider?.text)
        }

        /**
         * Recycles every bitmap the view hands back, so suppliers must not return bitmaps still
         * used elsewhere.
         */
        override fun releaseResource(resources: MutableList<Resource>) {
            resources.onEach {
                it.bitmap?.recycle()
            }
        }
    }

    private class AnimPlayListener(private val helper: WeVapAnimViewHelper) : IAnimListener {
        /**
         * Failures reach the listener through ErrorReportTask handed to runOnUiThread, not by a
         * direct call.
         */
        override fun onFailed(errorType: Int, errorMsg: String?) {
            runOnUiThread(ErrorReportTask(helper, errorType, errorMsg))
        }

        override fun onVideoComplete() {
            runOnUiThread(ResetOrCloseRunnable(helper, 0))
        }

        override fun onVideoDestroy() {
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        }

        override fun onVideoStart() {
            runOnUiThread(ViewTaskRunnable(helper, 0))
        }

    }

}
