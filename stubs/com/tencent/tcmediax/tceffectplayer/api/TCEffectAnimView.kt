// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): the effect view.
// There is no decoder behind it: a started effect shows nothing and reports its start and, right after, its end.
package com.tencent.tcmediax.tceffectplayer.api

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource

class TCEffectAnimView(context: Context) : FrameLayout(context) {

    interface IAnimPlayListener {
        fun onPlayStart()
        fun onPlayEnd()
        fun onPlayError(errorCode: Int)
        fun onPlayEvent(event: Int, bundle: Bundle?)
    }

    private var playListener: IAnimPlayListener? = null
    private var playing = false

    val isPlaying: Boolean
        get() = playing

    fun setConfig(config: TCEffectConfig?) {}

    fun setLoopCount(loopCount: Int) {}

    fun setScaleType(scaleType: TCEffectPlayerConstant.ScaleType?) {}

    fun setMute(mute: Boolean) {}

    fun setFetchResource(fetchResource: IFetchResource?) {}

    fun setPlayListener(listener: IAnimPlayListener?) {
        playListener = listener
    }

    fun startPlay(path: String): Int {
        playing = true
        playListener?.onPlayStart()
        post {
            if (playing) {
                playing = false
                playListener?.onPlayEnd()
            }
        }
        return 0
    }

    fun stopPlay(clearFrame: Boolean) {
        playing = false
    }

    fun pause() {}
}
