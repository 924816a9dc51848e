/*
 * Plays an animation effect in a FrameLayout from an asset, a local file or a downloaded URL, and
 * picks a player by file extension and, for MP4, by the boxes inside the file. Each setter cancels
 * the previous load job and resolves a local path on the thread pool. setFileInner then chooses an
 * AnimViewType, drops helpers of other types, and reuses or creates the helper for that type,
 * whose view fills this layout. Helpers report through innerListener, which forwards to the
 * caller's listener and, on TC error "-10006", deletes the cached file. animViewType and helperMap
 * are the shared state that stopPlay, setMute and the window callbacks read.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimSource
import applog.AppLog
import app.common.base.Result2
import applog.Logger as Logger2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.effect.R
import com.lanlatix.frame.effect.stat.EffectStatEvent
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.view.helper.AnimViewHelper
import com.lanlatix.frame.effect.view.helper.PlayStateAdapter
import com.lanlatix.frame.effect.view.helper.TCAnimPlayListener
import com.lanlatix.frame.effect.view.helper.TCAnimViewHelper
import com.lanlatix.frame.effect.view.helper.WeSVGAAnimViewHelper
import com.lanlatix.frame.effect.view.helper.WeVapAnimViewHelper
import com.lanlatix.frame.effect.view.helper.WeVideoAnimViewHelper
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.tceffect.TCEffectManager
import com.tencent.qgame.animplayer.AnimConfigManager
import applog.ConsoleLogger
import ioutil.CloseUtils
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.coroutine.getViewScope

// Console logger while a debug config is set, otherwise the default logger.
private val logger: Logger2
    get() = if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger

// Scans the MP4 box headers and returns the first box type found among [boxTypes].
private fun parseMp4BoxType(path: String, vararg boxTypes: Mp4BoxType): Mp4BoxType? {
    // Keys the wanted boxes by type string so each header needs only one map lookup; if two
    // entries share a type, associateBy keeps the last.
    val typeMap = boxTypes.associateBy { it.type }
    var file: RandomAccessFile? = null
    try {
        file = RandomAccessFile(File(path), "r")
        val buffer = ByteArray(8)
        // Each pass reads one 8-byte box header, and a short read at end of file ends the scan.
        while (file.read(buffer, 0, 8) == 8) {
            // A header that cannot be parsed stops the scan, because the offset of the next box is
            // then unknown.
            val head = AnimConfigManager.parseBoxHead(buffer) ?: break
            val boxType = typeMap[head.type]
            if (boxType != null) {
                return boxType
            }
            // The 8 header bytes are already consumed, so skipping the box length minus 8 lands on
            // the next header; for example, a box of length 24 skips 16 bytes.
            file.skipBytes((head.length - 8L).toInt())
        }
    } catch (e: Exception) {
    } finally {
        // Runs on every path, including the early return; file is still null if opening failed.
        CloseUtils.closeQuietly(file)
    }
    // Reached when no listed box comes before end of file, or when any read throws, since the
    // catch swallows it.
    return null
}

open class WeAnimView : FrameLayout, EffectSourceLoader {

    /**
     * Holds at most one helper per type, and setFileInner removes the others, so after a load only
     * the current type's helper remains.
     */
    internal val helperMap = mutableMapOf<AnimViewType, AnimViewHelper>()
    private var listener: EffectPlayListener? = null
    internal var animViewType: AnimViewType? = null
    /**
     * Uses fromUri when given, else the local path; it is reported in stats and is the key the TC
     * error handler maps back to a cache path.
     */
    private var effectUri: String? = null
    /**
     * loop and autoPlay come from XML, mute from setMute and the rest from setConfig; each load
     * passes it to the helper.
     */
    internal var config: AnimExtraConfig = AnimExtraConfig()

    /**
     * Set from the first measured size and never reset, so every later ratio scales the original
     * size instead of the previous result.
     */
    private var baseWidth: Int = 0
    private var baseHeight: Int = 0
    private var animJob: Job? = null

    private val innerListener: EffectPlayListener = object : EffectPlayListener {
        override fun onPlayStart() {
            listener?.onPlayStart()
        }

        override fun onPlayEnd() {
            listener?.onPlayEnd()
        }

        override fun onError(errorCode: String) {
            super.onError(errorCode)
            logger.i(TAG, "onPlayError:$errorCode, effectUri:$effectUri, animViewType:$animViewType", null)
            EffectStatEvent(EffectStatEvent.Action.PLAY).also {
                it.typeParam.set(animViewType?.value)
                // A non-numeric error code is reported with a null code.
                it.codeParam.set(errorCode.toIntOrNull())
                it.uriParam.set(effectUri)
            }.report()
            listener?.onError(errorCode)

            if (animViewType == AnimViewType.TC && errorCode == "-10006" && !effectUri.isNullOrEmpty()) {
                val uri = effectUri!!
                // The cache path is rebuilt from the same key each loader used: remote URLs map to
                // their URL cache path, strings starting with a separator are already local paths,
                // and anything else is treated as an asset name.
                val localPath = if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    getUrlCachePath(uri)
                } else if (uri.startsWith(File.separator)) {
                    uri
                } else {
                    getUrlCachePath(Uri.parse("file:///android_asset/$uri").toString())
                }
                // Uses a new scope, not the view's job, so the deletion goes on even after the
                // view is detached or a new source is set.
                CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
                    val weFile = storageService.getFileStorage().createFile(localPath)
                    if (weFile.exists()) {
                        logger.i(TAG, "TCEffect play error，file exist, effectUri: $uri, path:${localPath}, size:${File(localPath).length()}", null)
                        weFile.delete()
                    }
                }
            }
        }
    }

    /**
     * Returns the current helper's getDuration value; null when no type is set or no helper exists
     * for it.
     */
    open fun getRamOccupation(): Long? = helperMap[animViewType ?: return null]?.getDuration()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Skipped in the layout editor; a missing attribute gives a loop of -1 and autoPlay of
        // true.
        if (attrs != null && !isInEditMode) {
            val obtainStyledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.WeAnimView, 0, 0)
            config = config.copy(
                loop = obtainStyledAttributes.getInt(R.styleable.WeAnimView_loopCount, -1),
                autoPlay = obtainStyledAttributes.getBoolean(R.styleable.WeAnimView_autoPlay, true)
            )
            obtainStyledAttributes.recycle()
        }
    }

    private fun startJob(block: suspend CoroutineScope.() -> Unit) {
        // Cancelling first means only the latest setter reaches setFileInner; when an earlier job
        // resumes after withContext it is already cancelled, so a slow download cannot replace a
        // newer source.
        animJob?.cancel()
        animJob = null
        animJob = getViewScope().launch {
            block()
        }
    }

    override fun setAsset(assetName: String?, dynamicProvider: DynamicAnimSource?) {
        startJob {
            logger.d("WeAnimView", "setAsset, assetName: $assetName")
            // A null or empty source clears playback instead of loading.
            if (assetName.isNullOrEmpty()) {
                setFileInner(null, null, null)
                return@startJob
            }
            val filePath = withContext(Dispatcher.threadPoolDispatcher) {
                resolveAssetPath(assetName)
            }
            // The asset name becomes effectUri, so the TC error handler can rebuild the same asset
            // cache path.
            setFileInner(filePath, dynamicProvider, assetName)
        }
    }

    override fun setFile(filePath: String?, dynamicProvider: DynamicAnimSource?, fromUri: String?) {
        startJob {
            setFileInner(filePath, dynamicProvider, fromUri)
        }
    }

    override fun setUrl(url: String?, dynamicProvider: DynamicAnimSource?, resType: DownloadResType) {
        startJob {
            logger.d("WeAnimView", "setUrl, url: $url")
            if (url.isNullOrEmpty()) {
                setFileInner(null, null, null)
                return@startJob
            }
            val result = withContext(Dispatcher.threadPoolDispatcher) {
                downloadManager.addDownloadResourceTaskSuspend(url, resType = resType)
            }
            // A failed download yields a null path, which setFileInner treats like no source and
            // stops playback.
            val filePath = if (result is Result2.Success) result.data.use() else null
            setFileInner(filePath, dynamicProvider, url)
        }
    }

    private suspend fun resolveAssetPath(assetName: String): String = suspendCancellableCoroutine { continuation ->
        val url = Uri.parse("file:///android_asset/$assetName").toString()
        var filePath = getUrlCachePath(url)
        val weFile = storageService.getFileStorage().createFile(filePath)
        if (!weFile.exists()) {
            val assetStream = weFile.save(AssetSaver(assetName))
            filePath = if (assetStream is Result2.Success) assetStream.data as String else ""
        }
        // Resumes only if the caller is still active.
        if (continuation.isActive) {
            continuation.resume(filePath)
        }
    }

    /**
     * The extension decides first, case-insensitively, and only .mp4 files are opened. A VAP or TC
     * box gives TC when TCEffectManager is licensed; unlicensed, a VAP box gives VAP and a TC box
     * falls to MP4; an MP4 with neither box is MP4.
     */
    private suspend fun getAnimViewType(filePath: String): AnimViewType? = withContext(Dispatcher.threadPoolDispatcher) {
        when {
            filePath.endsWith(".svga", true) -> AnimViewType.SVGA
            filePath.endsWith(".tcmp4", true) -> AnimViewType.TC
            filePath.endsWith(".mp4", true) -> {
                val boxType = parseMp4BoxType(filePath, Mp4BoxType.VAP, Mp4BoxType.TC)
                when {
                    boxType == Mp4BoxType.VAP && TCEffectManager.licensed -> AnimViewType.TC
                    boxType == Mp4BoxType.TC && TCEffectManager.licensed -> AnimViewType.TC
                    boxType == Mp4BoxType.VAP -> AnimViewType.VAP
                    else -> AnimViewType.MP4
                }
            }
            else -> null
        }
    }

    private suspend fun setFileInner(filePath: String?, dynamicProvider: DynamicAnimSource?, fromUri: String?) {
        logger.d("WeAnimView", "setFile, filePath: $filePath")
        if (filePath.isNullOrEmpty()) {
            stopPlay()
            animViewType = null
            effectUri = null
            return
        }
        val viewType = withContext(Dispatcher.threadPoolDispatcher) {
            getAnimViewType(filePath)
        }
        // Set before the type check but cleared again if the type is unsupported.
        effectUri = fromUri ?: filePath
        logger.d("WeAnimView", "setFile, animViewType:$viewType, effectUri:$effectUri")
        // An unsupported extension clears state the same way an empty path does.
        if (viewType == null) {
            stopPlay()
            animViewType = null
            effectUri = null
            return
        }
        animViewType = viewType

        // Switching, say, from SVGA to VAP removes the SVGA view and its map entry, while a helper
        // of the same type stays and is reused.
        val iterator = AnimViewType.entries.filter { it != viewType }.iterator()
        while (iterator.hasNext()) {
            val type = iterator.next()
            helperMap[type]?.let {
                it.removeView()
                helperMap.remove(type)
            }
        }

        val helper = getHelpViewIfAbsent(viewType)
        // Config and listener are handed over before setFile, so they are in place when the helper
        // gets the file.
        helper.setConfig(config)
        helper.setListener(innerListener)
        helper.setFile(filePath, dynamicProvider)
    }

    /**
     * A cached helper is shown again and reused; otherwise a new one is built, its view added, and
     * it is stored in helperMap.
     */
    private fun getHelpViewIfAbsent(viewType: AnimViewType): AnimViewHelper {
        val existedHelper = helperMap[viewType]
        if (existedHelper != null) {
            existedHelper.show()
            return existedHelper
        }
        val helper = when (viewType) {
            AnimViewType.SVGA -> {
               WeSVGAAnimViewHelper()
           }
            AnimViewType.VAP -> {
               WeVapAnimViewHelper()
           }
            AnimViewType.MP4 -> {
               WeVideoAnimViewHelper().apply {
                   videoRef = WeakReference(null)
                   playListener = PlayStateAdapter(this)
               }
           }
            AnimViewType.TC -> {
               TCAnimViewHelper().apply {
                   viewRef = WeakReference(null)
                   playListener = TCAnimPlayListener(this)
               }
           }
        }
        val view = helper.createView(context)
        // -1 is MATCH_PARENT, so the helper's view fills this layout in both directions.
        addView(view, -1, -1)

        helperMap[viewType] = helper
        return helper
    }

    fun stopPlay() {
        // Does nothing when no type is current.
        helperMap[animViewType ?: return]?.stopPlay()
    }

    /**
     * Before the first layout the size is zero, so sizing waits for a global layout with a nonzero
     * size; the listener then removes itself, so it runs once.
     */
    private fun setRatio(ratio: Float) {
        if (width == 0 || height == 0) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val w = width
                    val h = height
                    if (w == 0 || h == 0) {
                        return
                    }
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyLayoutSize(w, ratio, h)
                }
            })
        } else {
            applyLayoutSize(width, ratio, height)
        }
    }

    private fun applyLayoutSize(w: Int, ratio: Float, h: Int) {
        // Base size is captured once: with a base of 200x100, ratio 1.5 gives 300x150 and a later
        // ratio 0.5 gives 100x50, not 150x75.
        if (baseWidth == 0) {
            baseWidth = w
        }
        if (baseHeight == 0) {
            baseHeight = h
        }
        // Needs layout params from a parent before the size can be set.
        val layoutParams = layoutParams
        layoutParams.width = (baseWidth * ratio).toInt()
        layoutParams.height = (baseHeight * ratio).toInt()
        setLayoutParams(layoutParams)
    }

    /**
     * Only the ratio is applied at once; the current helper gets the new config on the next load
     * through setFileInner.
     */
    open fun setConfig(config: AnimExtraConfig) {
        this.config = config
        setRatio(config.ratio)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Forwards attach only to the helper of the current type.
        val animViewType = animViewType ?: return
        helperMap[animViewType]?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending load so a download that finishes after detach does not create helpers.
        animJob?.cancel()
        animJob = null
        helperMap[animViewType ?: return]
    }

    open fun setListener(listener: EffectPlayListener?) {
        this.listener = listener
    }

    open fun setMute(muted: Boolean) {
        // Stored in config first, even with no current helper, so later loads keep the mute state.
        config = config.copy(mute = muted)
        helperMap[animViewType ?: return]?.setMute(muted)
    }

    companion object {
        private const val TAG = "tag_effect_anim_view"
        const val DEFAULT_INDEX = 0
    }
}
