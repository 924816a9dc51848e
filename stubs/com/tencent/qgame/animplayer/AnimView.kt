// Stand-in for Tencent VAP (io.github.tencent:vap, com.tencent.qgame.animplayer; not served by any registry):
// a plain FrameLayout that decodes no video; a play reports start, then completion on the next frame.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animListener: IAnimListener? = null
    private var fetchResource: IFetchResource? = null
    private var scaleType = ScaleType.FIT_XY
    private var autoDismiss = true
    private var loop = 1
    private var mute = false
    private var running = false

    fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun autoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    fun setMute(isMute: Boolean) {
        mute = isMute
    }

    fun isRunning(): Boolean = running

    fun startPlay(file: File) {
        if (!file.exists()) {
            animListener?.onFailed(-1, "file not found: $file")
            return
        }
        play()
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        try {
            assetManager.open(assetsPath).close()
        } catch (e: java.io.IOException) {
            animListener?.onFailed(-1, "asset not found: $assetsPath")
            return
        }
        play()
    }

    internal fun play() {
        running = true
        animListener?.onVideoStart()
        post {
            if (running) {
                running = false
                animListener?.onVideoComplete()
            }
        }
    }

    fun stopPlay() {
        if (!running) return
        running = false
        animListener?.onVideoDestroy()
    }
}
