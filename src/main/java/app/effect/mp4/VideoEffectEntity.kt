/*
 * Describes one video-playback effect as data and hands its settings to DynamicEffect: each
 * overridden property returns one constructor field, and createView supplies the view that plays
 * it.
 */
package app.effect.mp4

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import com.lanlatix.frame.effect.video.VideoEffectView
import com.lanlatix.frame.effect.view.EffectView2
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType

/**
 * 视频播放特效
 */
data class VideoEffectEntity(
    val path: String,
    val loop: Int = 0,
    val scaleType: ScaleType = ScaleType.CENTER_CROP,
    val mute: Boolean,
    val width: Int? = null,
    val height: Int? = null,
    val fetchResource: IFetchResource? = null,
    val priority: String = UniqueIdGenerator.newUniqueId(),
    val playListener: PlayerListener?,
    val timeoutMS: Long = 15000L,
    val playNow: Boolean = false
) : DynamicEffect<EffectView2>() {

    override val layer: Int
        get() = loop

    /**
     * The duration is timeoutMS, 15000 ms unless given.
     */
    override val durationMillis: Long
        get() = timeoutMS

    override val layoutName: String
        get() = path

    /**
     * Builds a fresh VideoEffectView on every call, without passing it any of this entity's
     * fields.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return VideoEffectView(ctx, attrs, defStyleAttr)
    }

    override val isClipped: Boolean
        get() = playNow

    override val extraConfig: PlayerListener?
        get() = playListener

    /**
     * Returns priority, whose default calls UniqueIdGenerator.newUniqueId() again for each
     * instance built without an explicit value.
     */
    override val uniqueIdString: String
        get() = priority

}
