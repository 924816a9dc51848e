/*
 * Dispatches a click by kind: 0 runs a top bar's back action, and any other kind plays an effect
 * on an effect test screen.
 */
package com.lanlatix.frame.commonui.widget

import android.view.KeyEvent
import android.view.View
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.weparty.effect.TestEffectActivity
import svga.effect.SVGAEffectEntity

class ActionClickListener(private val target: KeyEvent.Callback, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CommonTopBar).run {
                // With no callback set, the activity hosting the bar is finished instead, when one
                // is found.
                if (onBackClick != null) {
                    onBackClick?.invoke()
                } else {
                    ViewVisibilityUtils.findActivity(this)?.finish()
                }
            }
            else -> (target as TestEffectActivity).binding.effect.play(SVGAEffectEntity("rose.svga", PathType.ASSERT))
        }
    }
}
