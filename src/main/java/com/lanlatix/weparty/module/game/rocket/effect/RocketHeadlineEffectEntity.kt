/*
 * Describes one rocket-upgrade headline effect for the dynamic effect player. It carries the
 * upgrade notification and an optional listener, and supplies a RocketHeadlineEffectView through
 * createView. Its duration comes from that view's timeout constant. Each instance takes a
 * generated id, which equals and hashCode compare, so two separately built entities are equal only
 * if the generator gave both the same id.
 */
package com.lanlatix.weparty.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import app.rocket.RocketUpgradeNotify

class RocketHeadlineEffectEntity(
    val levelUpgradeNotify: RocketUpgradeNotify,
    private val playListener: PlayerListener?
) : DynamicEffect<EffectView2>(){

    private val path: String = ""

    /**
     * Set once at construction, so an instance keeps the same id for its whole life; exposed as
     * uniqueIdString.
     */
    private val priority: String = UniqueIdGenerator.newUniqueId()
    private val timeoutMs: Long = RocketHeadlineEffectView.EFFECT_VIEW_TIME_OUT

    override val layoutName: String get() = path

    override val uniqueIdString: String get() = priority

    override val durationMillis: Long get() = timeoutMs

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return RocketHeadlineEffectView(ctx, attrs, defStyleAttr)
    }

    /**
     * Passes the player listener to the effect framework as extra configuration; it may be null.
     */
    override val extraConfig: PlayerListener? get() = playListener

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketHeadlineEffectEntity) return false
        return path == other.path &&
            levelUpgradeNotify == other.levelUpgradeNotify &&
            priority == other.priority &&
            timeoutMs == other.timeoutMs &&
            playListener == other.playListener
    }

    /**
     * Combines the same fields that equals compares, multiplying by 31 at each step and using 0
     * for a null listener, so equal entities hash equally.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + levelUpgradeNotify.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + timeoutMs.hashCode()
        result = 31 * result + (playListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RocketHeadlineEffectEntity(path=" + path + ", levelUpgradeNotify=" + levelUpgradeNotify +
            ", priority=" + priority + ", timeoutMS=" + timeoutMs + ", playListener=" + playListener + ")"
    }
}
