/*
 * On click, stops the effect view, then reports completion to the optional listener; with a null
 * listener only the stop runs.
 */
package app.effect.callback

import android.view.View
import app.callback2.PlayerListener
import com.lanlatix.weparty.module.operation.nationalday.effect.DalsaFenEffectView

class FlagStopClickListener(
    private val effectView: DalsaFenEffectView,
    private val config: PlayerListener?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        effectView.stop()
        config?.onComplete()
    }
}
