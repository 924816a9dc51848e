/*
 * Shows one edge effect, chosen by how the url ends. Urls ending in webp, or in anything not
 * matched, go to a network image; svga goes to an SVGA player; mp4 is downloaded to a local file
 * and plays in an AnimView only when the file carries a VAP box. setEffectUrl stores the request,
 * clears the current children and builds the matching child. onAttachedToWindow replays the stored
 * request, and onDetachedFromWindow releases the players. For mp4, downloadVap finds a cached or
 * freshly downloaded path off the main thread, and the result is dropped if effectUrl has since
 * changed or the view is detached or hidden.
 */
package com.lanlatix.weparty.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.base.DownloadError
import app.common.base.Result2
import app.ui.visibility.hide
import app.ui.visibility.show
import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.effect.video.Mp4BoxScanner
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DirUtils
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.storage.file.urlExtension
import com.lanlatix.frame.webview.service.UrlMd5Hook
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.room.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.WenextSvgaView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class EdgeFlashEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last requested url. onAttachedToWindow replays it, and the mp4 path compares against it to
     * discard results from requests that were replaced.
     */
    private var effectUrl: String? = null
    /**
     * These remembered options are reused by onAttachedToWindow, so a reattached view replays with
     * the same loop count, autoplay flag and scale type.
     */
    private var loopCount = 1
    private var autoPlay = true
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /**
     * Returns the video cache folder with a trailing separator so callers can append a file name
     * directly. The folder is created if missing on every call.
     */
    private fun getSaveDir(): String {
        val dir = FilePath.oldVideoPath + File.separator
        DirUtils.ensureDirectoryPath(dir)
        return dir
    }

    /**
     * Reuses the image child when present, otherwise adds one that fills the layout, centred. The
     * image loads from the stored effectUrl.
     */
    private fun setImageView(url: String) {
        var imageView = findViewById<NetworkImageView>(R.id.edge_flash_effect_view_image)
        if (imageView == null) {
            imageView = NetworkImageView(context)
            imageView.id = R.id.edge_flash_effect_view_image
            imageView.setScaleType(scaleType)
            addView(imageView)
            (imageView.layoutParams as LayoutParams).also {
                it.width = LayoutParams.MATCH_PARENT
                it.height = LayoutParams.MATCH_PARENT
                it.gravity = Gravity.CENTER
            }.also {
                imageView.layoutParams = it
            }
        }
        imageView.setImageUrl(effectUrl)
    }

    // Resolves the local file for the given video url, downloading it unless a cached copy exists.
    private suspend fun downloadVap(view: EdgeFlashEffectView, vapUrl: String): Result2<String> {
        // Suspends until the cached path is found or the download listener reports back. Both
        // outcomes resume with a Result2 value rather than throwing, so callers branch on Success.
        return suspendCancellableCoroutine<Result2<String>> { continuation ->
            val onSucceed: (String) -> Unit = { path: String ->
                if (continuation.isActive) {
                    continuation.resume(Result2.Success(path))
                }
            }

            val onFailed: (DownloadError) -> Unit = {
                if (continuation.isActive) {
                    val rlt: Result2<String> = Result2.Failed(it)
                    continuation.resume(rlt)
                }
            }
            val saveDir = view.getSaveDir()
            // The cache file is named by the md5 of the url plus the text after its last dot, so
            // the same url always maps to the same file. For "a/b.mp4" that is the md5 of
            // "a/b.mp4" followed by ".mp4"; an extension holding a "/" keeps only its last segment.
            val videoFileName = saveDir + UrlMd5Hook.md5Hex(vapUrl).orEmpty() + "." + urlExtension(vapUrl)
            // A cached file skips the download and resumes at once with its path.
            if (DirUtils.fileExists(videoFileName)) {
                onSucceed.invoke(videoFileName)
            } else {
                // The task id is the same md5 used in the file name, pairing the task with its
                // cache file.
                val downloadTask = Task(
                    UrlMd5Hook.md5Hex(vapUrl).orEmpty(),
                    vapUrl,
                    videoFileName
                )
                downloadTask.listeners.add(
                    DownloadTaskListener(onSucceed, videoFileName, onFailed)
                )
                DownloadService.instance.value.addTask(downloadTask)
            }
        }
    }

    /**
     * Stops and hides the SVGA player, stops and removes the VAP player, and shows the image child
     * again. Each step is skipped when that child is missing.
     */
    fun releaseViews() {
        val svgaView: SVGAImageView? = findViewById<WenextSvgaView>(R.id.edge_flash_effect_view_svga)
        svgaView?.stopAnimation(false)
        svgaView?.hide()

        val vapView = findViewById<AnimView>(R.id.edge_flash_effect_view_vap)
        vapView?.let {
            it.stopPlay()
            // Clearing the id as well as removing the view means no later lookup by that id can
            // return this stopped player.
            it.id = View.NO_ID
            removeView(it)
        }

        val imageView = findViewById<View>(R.id.edge_flash_effect_view_image)
        imageView?.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the stored request. With a null or empty url this only clears the children.
        setEffectUrl(this.effectUrl, this.loopCount, this.autoPlay, this.scaleType)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseViews()
    }

    fun setEffectUrl(
        url: String?,
        loopCount: Int,
        autoPlay: Boolean = true,
        scaleType: ImageView.ScaleType,
        mute: Boolean = true
    ) {
        this.effectUrl = url
        this.loopCount = loopCount
        this.autoPlay = autoPlay
        this.scaleType = scaleType
        // With all children cleared, each branch below starts from an empty layout and builds its
        // child afresh.
        releaseViews()
        removeAllViews()

        // A null or empty url stops here, leaving the view empty.
        val filePath = url?.takeIf { it.isNotEmpty() } ?: return
        when {
            filePath.endsWith("webp") -> {
                setImageView(filePath)
            }
            filePath.endsWith("svga") -> {
                var svgaView = findViewById<WenextSvgaView>(R.id.edge_flash_effect_view_svga)
                if (svgaView == null) {
                    svgaView = WenextSvgaView(context).apply {
                        this.autoPlay = autoPlay
                        this.setScaleType(scaleType)
                        this.setLoops(loopCount)
                        this.id = R.id.edge_flash_effect_view_svga
                    }
                    addView(svgaView)
                    (svgaView.layoutParams as LayoutParams).also {
                        it.width = LayoutParams.MATCH_PARENT
                        it.height = LayoutParams.MATCH_PARENT
                        it.gravity = Gravity.CENTER
                    }.also {
                        svgaView.layoutParams = it
                    }
                }
                svgaView.show()
                svgaView.setUrl(filePath)
            }
            filePath.endsWith("mp4") -> {
                // Runs on the UI dispatcher and moves to the thread pool only for the download and
                // the file scan, so the view changes below happen on the UI thread.
                CoroutineScope(Dispatcher.uiDispatcher).launch {
                    val rlt = withContext(Dispatcher.threadPoolDispatcher) {
                        downloadVap(this@EdgeFlashEffectView, filePath)
                    }
                    if (rlt is Result2.Success) {
                        val isVapVideo = withContext(Dispatcher.threadPoolDispatcher) {
                            // Only files carrying the VAP box are played; a plain mp4 leaves the
                            // view empty.
                            Mp4BoxScanner.containsBoxType(rlt.data, Mp4BoxType.VAP)
                        }
                        // A newer setEffectUrl call during the download replaced effectUrl, so
                        // this older result must not take over the view.
                        if (filePath != this@EdgeFlashEffectView.effectUrl) {
                            Logger.w("EdgeFlashEffectView", "setVapView return, vapUrl(${filePath}) != effectUrl(${this@EdgeFlashEffectView.effectUrl})", null)
                            return@launch
                        }

                        // Skips playback when detached or not visible. A later attach replays the
                        // request through onAttachedToWindow.
                        if (!isAttachedToWindow || visibility != View.VISIBLE) {
                            return@launch
                        }

                        if (isVapVideo) {
                            // Without autoplay the VAP player is never created or started, so
                            // nothing is shown.
                            if (!autoPlay) {
                                return@launch
                            }
                            var vapView = findViewById<AnimView>(R.id.edge_flash_effect_view_vap)
                            if (vapView == null) {
                                vapView = AnimView(context).apply {
                                    this.id = R.id.edge_flash_effect_view_vap
                                    this.setLoop(this@EdgeFlashEffectView.loopCount)
                                    this.setMute(true)
                                    this.setLoop(Integer.MAX_VALUE)
                                    this.setScaleType(ScaleType.getScaleTypeBy(this@EdgeFlashEffectView.scaleType)
                                        ?: ScaleType.FIT_CENTER)
                                }
                                addView(vapView)
                                (vapView.layoutParams as LayoutParams).also {
                                    it.width = LayoutParams.MATCH_PARENT
                                    it.height = LayoutParams.MATCH_PARENT
                                    it.gravity = Gravity.CENTER
                                }.also {
                                    vapView.layoutParams = it
                                }
                            }
                            vapView.show()
                            vapView.startPlay(File(rlt.data))
                        }
                    }
                }
            }
            else -> setImageView(filePath)
        }
    }
}
