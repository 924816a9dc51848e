/*
 * Contract for dropping an EffectView from a holder of active views.
 */
package effect.cache

import com.lanlatix.frame.effect.view.EffectView

interface EffectViewRegistry {
    fun removeView(view: EffectView)
}
