/*
 * Click listener that, for action 0, invokes target as an optional function; any other action
 * dismisses target as a SysMemoryUsageFloatView.
 */
package com.lanlatix.frame.commonui.widget

import android.view.View
import com.lanlatix.weparty.effect.SysMemoryUsageFloatView

class ClickHandler(
    private val target: Any?,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> (target as (() -> Unit)?)?.invoke()
            else -> (target as SysMemoryUsageFloatView).dismiss("")
        }
    }
}
