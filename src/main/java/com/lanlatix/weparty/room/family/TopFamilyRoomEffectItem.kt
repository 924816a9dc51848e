/*
 * Defines a dynamic effect that carries a top-family room notification and an animation path. The
 * path doubles as the layout name, and each view it creates is a TopFamilyRoomEffectView.
 */
package com.lanlatix.weparty.room.family

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect
import room.notify.TopFamilyRoomNotify

class TopFamilyRoomEffectItem(
    val path: String,
    val notify: TopFamilyRoomNotify,
) : DynamicEffect<EffectView2>() {

    override val layoutName: String get() = path

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): EffectView2 =
        TopFamilyRoomEffectView(ctx, attrs, defStyleAttr)

}
