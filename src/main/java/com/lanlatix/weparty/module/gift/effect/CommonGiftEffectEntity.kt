/*
 * Describes one gift animation as a DynamicEffect. It carries the layout path, gift image size,
 * sender and receiver ids, and lambdas that turn those ids into views and window coordinates. Its
 * overrides simply map its own constructor fields onto the effect's properties.
 */
package com.lanlatix.weparty.module.gift.effect

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import app.callback2.PlayerListener

/**
 * Lambda fields compare by reference in equals, and priority defaults to a fresh id on each
 * construction, so two entities built with defaults are never equal.
 */
data class CommonGiftEffectEntity(
    val path: String,
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val startView: (Long) -> View,
    val endViews: (Set<Long>) -> Set<View>,
    val windowLocation: () -> IntArray,
    val windowCenterLocation: () -> IntArray,
    private val priority: String = UniqueIdGenerator.newUniqueId(),
    private val playListener: PlayerListener? = null,
    // 动画时长，毫秒
    private val timeoutMS: Long = 6000L
) : DynamicEffect<EffectView2>() {

    /**
     * Each call builds a new CommonGiftEffectView from the given context, attributes and style.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return CommonGiftEffectView(ctx,attrs, defStyleAttr)
    }

    override val layoutName: String get() = path

    /**
     * With the default timeoutMS this reports 6000.
     */
    override val durationMillis: Long get() = timeoutMS

    /**
     * The effect's unique id is the priority value.
     */
    override val uniqueIdString: String get() = priority

    /**
     * This is null unless a listener was passed in.
     */
    override val extraConfig: PlayerListener? get() = playListener

}
