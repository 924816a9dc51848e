/*
 * Returns the Fragment given at construction, so that fragment can be passed wherever a producer
 * function is expected.
 */
package com.lanlatix.weparty.game.roulette.dialog

import androidx.fragment.app.Fragment

class RouletteDialogSpecialInlinedViewModelsDefault1(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
