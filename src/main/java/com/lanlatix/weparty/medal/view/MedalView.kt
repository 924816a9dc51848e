/*
 * Shows one medal inside a FrameLayout as a static image, an SVGA animation or an MP4 (VAP) video,
 * chosen by the ending of the file URL. setMedal saves its arguments, removes all children and
 * then builds the children it needs, found again by id through getImageView and findViewById. The
 * static image is always added first, and animations are layered over it. MedalPlaybackCallback
 * hides the image once an SVGA animation is set and restores it on failure. MP4 files are
 * downloaded and scanned off the UI thread, then played only if the medal is unchanged, the view
 * is attached and any long-press listener agrees; stopPlay reverses playback.
 */
package com.lanlatix.weparty.medal.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.base.Result2
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.effect.video.Mp4BoxScanner
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.module.medal.view.MedalImageView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import medal.MedalIcons
import medal.MedalView2

/**
 * Tag of the image slot that both SVGA and VAP animations fill with the medal's level icon.
 */
private const val MEDAL_VIEW_COUNT_TAG = "number"

class MedalView : FrameLayout, MedalView2 {

    /**
     * When set, MP4 playback also needs onLongPress to return true, and attaching to a window no
     * longer replays the medal.
     */
    private var medalViewConfig: MedalView2.MedalLongPressListener? = null
    /**
     * These five fields hold the last setMedal arguments so clearMedal can replay them; fileUrl is
     * also compared when a download finishes.
     */
    private var medalType: Int = 0
    private var medalLevel: Int = 0
    private var imageUrl: String = ""
    private var fileUrl: String? = null
    private var showImageOnly: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Replays the last setMedal call with autoPlay forced to true.
     */
    override fun clearMedal() {
        setMedal(medalType, medalLevel, imageUrl, fileUrl, showImageOnly, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (medalViewConfig == null) clearMedal()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    /**
     * Branch order matters: showImageOnly wins over everything, then an empty fileUrl, then the
     * suffix, which is case-sensitive, so "a.SVGA" falls through to the plain image in the last
     * branch.
     */
    override fun setMedal(medalType: Int, medalLevel: Int, img: String, fileUrl: String?, showImageOnly: Boolean, autoPlay: Boolean) {
        this.medalType = medalType
        this.medalLevel = medalLevel
        this.imageUrl = img
        this.fileUrl = fileUrl
        this.showImageOnly = showImageOnly
        // Removing every child also detaches the image view that an earlier MP4 download holds,
        // which that download's parent check relies on.
        removeAllViews()
        if (showImageOnly) {
            getImageView().setMedal(img, this.medalType, this.medalLevel, true)
            return
        }
        if (fileUrl.isNullOrEmpty()) {
            getImageView().setMedal(img, this.medalType, this.medalLevel, false)
        } else if (fileUrl.endsWith("webp")) {
            // A webp file is loaded into the image view in place of img.
            getImageView().setMedal(fileUrl, this.medalType, this.medalLevel, false)
        } else if (fileUrl.endsWith("svga")) {
            val imageView = getImageView()
            // The static image stays visible under the animation until the callback hides it.
            imageView.setMedal(img, this.medalType, this.medalLevel)
            var svgaView = findViewById<WenextSvgaView>(R.id.medal_view_svga)
            if (svgaView == null) {
                svgaView = WenextSvgaView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    id = R.id.medal_view_svga
                }
                addView(svgaView)
                val layoutParams = svgaView.layoutParams as LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.CENTER
                svgaView.layoutParams = layoutParams
            }
            // An icon id of zero means there is no level icon, so no dynamic entity is passed to
            // the player.
            val medalIcon = MedalIcons.getMedalIcon(medalType, medalLevel)
            // The level icon replaces the animation's "number" image slot
            val cache = medalIcon.takeIf { it != 0 }?.let {
                SVGADynamicEntity().apply {
                    val options = BitmapFactory.Options()
                    // With inScaled false the bitmap is decoded at its native pixel size, not
                    // scaled for screen density.
                    options.inScaled = false
                    val bitmap = BitmapFactory.decodeResource(resources, it, options)
                    setDynamicImage(bitmap, MEDAL_VIEW_COUNT_TAG)
                }
            }
            svgaView.setUrl(fileUrl, cache?.let { SvgaEntityHolder(it) }, MedalPlaybackCallback(imageView, svgaView))
        } else if (fileUrl.endsWith("mp4")) {
            val imageView = getImageView()
            imageView.setMedal(img, this.medalType, this.medalLevel)
            // Each call starts its own coroutine on the UI dispatcher; only the download and the
            // box scan run on the thread pool.
            CoroutineScope(Dispatcher.uiDispatcher).launch {
                val downloadResult = withContext(Dispatcher.threadPoolDispatcher) { downloadManager.addDownloadResourceTaskSuspend(fileUrl) }
                if (downloadResult is Result2.Success) {
                    val path = downloadResult.data.use()
                    if (!path.isNullOrEmpty()) {
                        val isVapVideo = withContext(Dispatcher.threadPoolDispatcher) {
                            // Only files containing a VAP box are played; a plain MP4 leaves the
                            // static image shown.
                            Mp4BoxScanner.containsBoxType(path, Mp4BoxType.VAP)
                        }
                        // The medal may have changed while downloading
                        if (fileUrl != this@MedalView.fileUrl || imageView.parent !== this@MedalView) return@launch
                        val config = medalViewConfig
                        if (config != null) {
                            // The listener is asked only while the view is attached, and a false
                            // answer keeps the static image.
                            if (!isAttachedToWindow || !config.onLongPress(this@MedalView)) return@launch
                        } else if (!isAttachedToWindow) return@launch
                        if (isVapVideo) {
                            // With autoPlay false, the static image stays shown.
                            if (!autoPlay) return@launch
                            imageView.hide()
                            var animView = findViewById<AnimView>(R.id.medal_view_vap)
                            if (animView == null) {
                                animView = AnimView(context).apply {
                                    id = R.id.medal_view_vap
                                    setMute(true)
                                    // A loop count of Int.MAX_VALUE makes the video repeat in
                                    // practice without end.
                                    setLoop(Int.MAX_VALUE)
                                    setScaleType(ScaleType.FIT_CENTER)
                                }
                                addView(animView)
                                val layoutParams = animView.layoutParams as LayoutParams
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams.gravity = Gravity.CENTER
                                animView.layoutParams = layoutParams
                            }
                            animView.show()
                            animView.setFetchResource(object : IFetchResource {
                                // Only the "number" slot gets the level icon, read from the
                                // current fields when fetched; every other slot gets null.
                                override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                                    if (resource.tag == MEDAL_VIEW_COUNT_TAG) {
                                        val medalIcon = MedalIcons.getMedalIcon(this@MedalView.medalType, this@MedalView.medalLevel)
                                        if (medalIcon == 0) {
                                            result(null)
                                        } else {
                                            val options = BitmapFactory.Options()
                                            options.inScaled = false
                                            val bitmap = BitmapFactory.decodeResource(this@MedalView.resources, medalIcon, options)
                                            result(bitmap)
                                        }
                                    } else {
                                        result(null)
                                    }
                                }

                                override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                                    result(null)
                                }

                                override fun releaseResource(resources: MutableList<Resource>) {
                                    // Recycles the bitmaps that fetchImage handed to the player.
                                    for (data in resources) {
                                        data.bitmap?.recycle()
                                    }
                                }
                            })
                            animView.startPlay(File(path))
                        }
                    }
                }
            }
        } else {
            getImageView().setMedal(img, this.medalType, this.medalLevel, false)
        }
    }

    override fun setMedalViewConfig(medalViewConfig: MedalView2.MedalLongPressListener) {
        this.medalViewConfig = medalViewConfig
    }

    /**
     * Finds the full-size, centred image child or creates it; after removeAllViews it is rebuilt
     * on the first call.
     */
    fun getImageView(): MedalImageView {
        return findViewById<MedalImageView>(R.id.medal_view_image) ?: let {
            val imageView = MedalImageView(context).apply {
                setId(R.id.medal_view_image)
            }
            addView(imageView)

            val layoutParams = imageView.layoutParams as LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.CENTER
            imageView.layoutParams = layoutParams
            imageView
        }
    }

    /**
     * The SVGA view is stopped and hidden but kept, while the AnimView is stopped, loses its id
     * and is removed, so the next MP4 playback builds a new one; the static image is shown last.
     */
    override fun stopPlay() {
        (findViewById<WenextSvgaView>(R.id.medal_view_svga))?.run {
            stopAnimation(false)
            hide()
        }

        (findViewById<AnimView>(R.id.medal_view_vap))?.run {
            stopPlay()
            id = View.NO_ID
            this@MedalView.removeView(this)
        }

        (findViewById<View>(R.id.medal_view_image))?.show()
    }
}
