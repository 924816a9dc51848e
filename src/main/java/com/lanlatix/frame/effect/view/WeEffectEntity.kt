/*
 * Describes one effect to play and hands its settings to the DynamicEffect base through overridden
 * properties, each read straight from a constructor field, plus a factory for the WeEffectView
 * that shows it.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import app.callback2.PlayerListener
import java.util.concurrent.TimeUnit

/**
 * 特效实体类
 * @property path String 资源文件路径
 * @property loop Int
 * @property width Int?
 * @property height Int?
 * @property scaleType ScaleType
 * @property priority String
 * @property playListener PlayerListener?
 * @property timeoutMS Long
 */
data class WeEffectEntity(
    val path: String,                                    // 资源
    val loop: Int = 0,
    val effectUrl: String? = null,
    val mute: Boolean = false,                                        //静音
    val width: Int? = null,                             // 宽度
    val height: Int? = null,                            // 高度
    val scaleType: ImageView.ScaleType,
    val animDynamicProvider: DynamicAnimSource? = null,
    val weEffectCallback: WeEffectCallback? = null,
    val priority: String = UniqueIdGenerator.newUniqueId(),
    val playListener: PlayerListener? = null,
    val timeoutMS: Long = TimeUnit.SECONDS.toMillis(15),      // 超时打断，默认15秒
    val playNow: Boolean = false,                              // 立即播放
) : DynamicEffect<WeEffectView>() {
    /**
     * The resource path doubles as the layout name.
     */
    override val layoutName: String
        get() = path

    /**
     * The loop count is reported as the layer, so the default 0 gives layer 0.
     */
    override val layer: Int
        get() = loop

    /**
     * Without an explicit priority, the id is produced once at construction and then fixed for
     * that instance.
     */
    override val uniqueIdString: String
        get() = priority

    /**
     * Comes from timeoutMS, which defaults to 15 seconds, that is 15000 ms.
     */
    override val durationMillis: Long
        get() = timeoutMS

    /**
     * Each call builds a new WeEffectView from the given context, attributes and style.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): WeEffectView = WeEffectView(context, attrs, defStyleAttr)

    /**
     * Null when no playListener was given.
     */
    override val extraConfig: PlayerListener?
        get() = playListener

    /**
     * Reports the playNow flag, false by default.
     */
    override val isClipped: Boolean
        get() = playNow
}
