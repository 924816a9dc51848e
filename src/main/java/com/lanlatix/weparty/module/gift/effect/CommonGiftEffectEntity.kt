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
 * Only path, timeoutMS, priority and playListener are read here; the uid, view and location
 * lambdas are kept as data and never called in this class.
 */
data class CommonGiftEffectEntity(
    private val path: String,
    private val giftImgSizePx: Int,
    private val fromUid: Long,
    private val toUidSet: Set<Long>,
    private val startView: (Int) -> View,
    private val endViews: (hierarchyLevel: Int) -> Map<Long, View>,
    private val windowLocation: () -> Rect,
    private val windowCenterLocation: () -> PointF,
    private val priority: String = UniqueIdGenerator.newUniqueId(),
    private val playListener: PlayerListener? = null,
    // 动画时长，毫秒
    private val timeoutMS: Long = 6000L
) : DynamicEffect() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return CommonGiftEffectView(ctx,attrs, defStyleAttr)
    }

    override fun getLayoutName(): String {
        return path
    }

    /**
     * Defaults to 6000 ms; the player receives this as the effect duration.
     */
    override fun getDurationMillis(): Long {
        return timeoutMS
    }

    /**
     * The unique id is the priority string, which defaults to a fresh generated id, so two
     * entities with default priority never share an id.
     */
    override fun getUniqueIdString(): String {
        return priority
    }

    override fun getExtraConfig(): PlayerListener? {
        return playListener
    }

}
