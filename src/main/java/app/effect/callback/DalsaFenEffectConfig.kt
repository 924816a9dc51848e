/*
 * Configures a dynamic effect whose view is a DalsaFenEffectView built from the caller's context,
 * attributes and style.
 */
package app.effect.callback

import android.content.Context
import android.util.AttributeSet
import app.effect.dynamic.DynamicEffect
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.weparty.module.operation.nationalday.effect.DalsaFenEffectView
import room.notify.DalsaFenNotify

class DalsaFenEffectConfig(
    val path: String,
    val enabled: Boolean,
    val notify: DalsaFenNotify
) : DynamicEffect<DalsaFenEffectView>() {
    /**
     * The layout name is the constructor path passed through unchanged.
     */
    override val layoutName: String
        get() = path

    /**
     * Always builds a DalsaFenEffectView; enabled and notify play no part in creating it.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): DalsaFenEffectView {
        return DalsaFenEffectView(ctx, attrs, defStyleAttr)
    }
}
