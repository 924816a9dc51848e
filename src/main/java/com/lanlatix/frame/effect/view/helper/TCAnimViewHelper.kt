/*
 * Adapts a TCEffectAnimView to the AnimViewHelper contract. createView builds the view but keeps
 * only a weak reference to it, so every later call goes through getView and does nothing once the
 * view has been collected. setConfig turns AnimExtraConfig into player config, loop count, scale
 * type and mute. setFile stores the path, attaches the shared TCAnimPlayListener and a
 * ResourceFetcher built from the source's texts and images, and autoplays. createView must run
 * before anything that reads viewRef, and setConfig must run before setFile for autoPlay to be
 * seen.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import applog.AppLog
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText
import com.lanlatix.frame.effect.view.EffectPlayListener as WeAnimInnerListener
import com.lanlatix.frame.tceffect.TCEffectManager
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceImgResult
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceTxtResult
import com.tencent.tcmediax.tceffectplayer.api.mix.Resource
import java.lang.ref.WeakReference

internal class TCAnimViewHelper : AnimViewHelper {

    /**
     * Set only by setFile; while null, startPlay returns without doing anything.
     */
    private var filePath: String? = null
    private var config: AnimExtraConfig? = null
    internal var innerListener: WeAnimInnerListener? = null
    /**
     * Assigned in createView; reading it earlier throws because it is lateinit.
     */
    internal lateinit var viewRef: WeakReference<TCEffectAnimView>
    internal lateinit var playListener: TCAnimPlayListener

    override fun setConfig(config: AnimExtraConfig) {
        this.config = config
        val view = getView()
        if (view != null) {
            // An absent manager config gives an empty key, which is still passed in the params
            // map.
            val key = TCEffectManager.config?.licenseToken ?: ""
            val params = hashMapOf(
                "PARAM_OPTIONAL_STRING_EXTRA_LICENSE_KEY" to key
            )
            val mediaConfig = TCEffectConfig.Builder()
                // 动效最后一帧是否保持
                .setFreezeFrame(if (config.isFreezeLast) -1 else -2)
                // 解码方式保持和sdk内一致
                .setCodecType(TCEffectConfig.CodecType.TX_LITEAV_SDK)
                .setExtendMapParams(params)
                .build()
            view.setConfig(mediaConfig)
            // Negative loop becomes -1 (for example -5 to -1), 0 becomes 1, and any positive value
            // such as 3 is passed as is.
            view.setLoopCount(
                when{
                    config.loop < 0 -> -1
                    config.loop == 0 -> 1
                    else -> config.loop
                }
            )
            view.setScaleType(
                when(config.scaleType){
                    // These scale types have no player equivalent, so setScaleType receives null
                    // for them.
                    ImageView.ScaleType.MATRIX,
                    ImageView.ScaleType.FIT_START,
                    ImageView.ScaleType.FIT_END,
                    ImageView.ScaleType.CENTER,
                    ImageView.ScaleType.CENTER_INSIDE -> null

                    ImageView.ScaleType.FIT_XY -> TCEffectPlayerConstant.ScaleType.FIT_XY
                    ImageView.ScaleType.FIT_CENTER -> TCEffectPlayerConstant.ScaleType.FIT_CENTER
                    ImageView.ScaleType.CENTER_CROP -> TCEffectPlayerConstant.ScaleType.CENTER_CROP
                }
            )
            view.setMute(config.mute)
        }
    }

    override fun setFile(filePath: String, source: DynamicAnimSource?) {
        AppLog.d(TAG, "setFile, filePath:$filePath")
        this.filePath = filePath
        // With a null source, resourceFetcher is null and the view gets no fetcher. Otherwise the
        // maps are handed to ResourceFetcher by reference, so entries from a callback that runs
        // later are still seen. A null or empty map adds nothing, and a repeated key keeps the
        // last value.
        val resourceFetcher = source?.let {
            val textProviderMap: HashMap<String, DynamicAnimText> = HashMap()
            val imgProviderMap: HashMap<String, DynamicAnimImage> = HashMap()
            it.provideTexts { map ->
                map?.takeIf { m -> m.isNotEmpty() }?.forEach { entry -> textProviderMap[entry.key] = entry.value }
            }
            it.provideImages { map ->
                map?.takeIf { m -> m.isNotEmpty() }?.forEach { entry -> imgProviderMap[entry.key] = entry.value }
            }
            ResourceFetcher(imgProviderMap, textProviderMap)
        }
        // The listener is attached before any autoplay so that the first playback events reach it.
        getView()?.setPlayListener(playListener)
        getView()?.setFetchResource(resourceFetcher)
        // Only autoPlay == true starts playback; a null config counts as false.
        if (config?.autoPlay == true) {
            getView()?.startPlay(filePath)
        }
    }

    override fun setListener(listener: WeAnimInnerListener?) {
        innerListener = listener
    }

    override fun createView(context: Context): View {
        return TCEffectAnimView(context).apply {
            viewRef = WeakReference(this)
        }
    }

    override fun show() {
        getView()?.isVisible = true
    }

    override fun startPlay() {
        // Returns early if no file was set or the view is already playing, so a second call does
        // not restart the animation.
        val path = filePath ?: return
        if (getView()?.isPlaying == true) {
            return
        }
        AppLog.d(TAG, "startPlay, filePath:$path")
        getView()?.startPlay(path)
    }

    override fun stopPlay() {
        getView()?.stopPlay(true)
    }

    /**
     * Pauses the view rather than stopping it, unlike stopPlay.
     */
    override fun stopAnim() {
        getView()?.pause()
    }

    /**
     * The listener is cleared first so the detached view no longer calls back. The view is removed
     * only when its parent is a ViewGroup.
     */
    override fun removeView() {
        getView()?.apply {
            setPlayListener(null)
        }?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }

    }

    override fun setMute(isMute: Boolean) {
        getView()?.setMute(isMute)
    }

    /**
     * The duration is not available from this player, so the result is always null.
     */
    override fun getDuration(): Long? {
        return null
    }

    /**
     * This relies on startPlay's guards: attaching without a file, or while already playing, does
     * nothing.
     */
    override fun onAttachedToWindow() {
        startPlay()
    }

    /**
     * Returns null after the view is garbage-collected, which turns every caller into a no-op.
     */
    internal fun getView(): TCEffectAnimView? {
        return viewRef.get()
    }

    private class ResourceFetcher(
        private val imageMap: HashMap<String, DynamicAnimImage>,
        private val textMap: HashMap<String, DynamicAnimText>
    ) :
        IFetchResource {
        /**
         * An unknown tag or a missing bitmapSupplier makes the result receive null.
         */
        override fun fetchImage(resource: Resource, result: IFetchResourceImgResult) {
            val imgInfo = imageMap[resource.tag]
            result.fetch(imgInfo?.bitmapSupplier?.invoke())
        }

        override fun fetchText(resource: Resource, result: IFetchResourceTxtResult) {
            val textInfo = textMap[resource.tag]
            if (textInfo == null) {
                // The cast selects the TCEffectText overload of fetch.
                result.fetch(null as TCEffectText?)
            } else {
                val sourceText = TCEffectText().apply {
                    text = textInfo.text
                    // colorInt wins when present. Otherwise the color string is parsed, and any
                    // parse exception yields 0.
                    color = run {
                        val colorInt = textInfo.colorInt
                        if (colorInt != null) {
                            colorInt
                        } else {
                            val colorString = textInfo.color
                            try {
                                Color.parseColor(colorString)
                            } catch (e: Exception) {
                                0
                            }
                        }
                    }
                    // 0: left, 1: center, 2: right
                    alignment = when (textInfo.textAlignment) {
                        Paint.Align.LEFT -> 0
                        Paint.Align.RIGHT -> 2
                        Paint.Align.CENTER -> 1
                    }
                    // Non-bold text leaves fontStyle at its default value.
                    if (textInfo.fontBold) {
                        fontStyle = "bold"
                    }
                }
                result.loadTextForPlayer(sourceText)
            }
        }

        /**
         * Each released resource's bitmap is recycled, so a bitmap from bitmapSupplier cannot be
         * drawn after this call.
         */
        override fun releaseResource(resources: MutableList<Resource>) {
            resources.forEach {
                it.bitmap?.recycle()
            }
        }
    }

    init {
        // The listener is created with this helper so it can reach innerListener and the view.
        playListener = TCAnimPlayListener(this)
    }

    companion object {
        private val TAG = "tag_effect_anim_view_tc"
    }
}
