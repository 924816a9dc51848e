/*
 * Wraps one reward notification so that the dynamic effect system can create the banner view. The
 * view then reads rewardNotify from this factory while it plays.
 */
package com.lanlatix.weparty.room.reward

import android.content.Context
import android.util.AttributeSet
import app.effect.dynamic.DynamicEffect
import app.message.model2.HighPotentialConversionRewardNotify
import com.lanlatix.frame.effect.view.EffectView2

class HighPotentialRewardEffectFactory(val rewardNotify: HighPotentialConversionRewardNotify) : DynamicEffect<EffectView2>() {

    override val layoutName: String
        get() = ""

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return HighPotentialConversionRewardEffectView(ctx, attrs, defStyleAttr)
    }

}
