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
) : DynamicEffect() {
    /**
     * The configured path serves as the layout name, so the view is located by path.
     */
    override fun getLayoutName(): String {
        return path
    }

    /**
     * Always builds a DalsaFenEffectView; enabled and notify play no part in creating it.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return DalsaFenEffectView(ctx, attrs, defStyleAttr)
    }
}
