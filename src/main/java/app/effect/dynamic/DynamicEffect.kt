/*
 * Base for effects rendered by an EffectView2 subtype: each instance takes an id from
 * UniqueIdGenerator at construction, and subclasses override duration, layer, clipping or listener
 * and must supply a layout name and view factory.
 */
package app.effect.dynamic

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2

/**
 * 动态动画
 */
abstract class DynamicEffect<V : EffectView2> {

    /**
     * 唯一ID
     */
    val uniqueId: String = UniqueIdGenerator.newUniqueId()

    /**
     * 动画时长(毫秒)
     */
    open val durationMillis: Long = 15000L

    /**
     * 动画显示层级
     */
    open val layer: Int = 0

    /**
     * 是否是裁剪的动画
     */
    open val isClipped: Boolean = false

    /**
     * 额外的配置，使用个性化参数配置动画
     */
    open val extraConfig: PlayerListener? = null

    abstract val layoutName: String

    /**
     * Defaults to uniqueId; subclasses may return another string.
     */
    open val uniqueIdString: String get() = uniqueId

    abstract fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): V
}
