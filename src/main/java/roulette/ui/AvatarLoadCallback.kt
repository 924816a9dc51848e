/*
 * Pairs an optional roulette view with an optional player entry.
 */
package roulette.ui

import com.lanlatix.frame.commonui.widget.roulette.RouletteView
import roulette.RouletteViewPlayer

class AvatarLoadCallback(
    val rouletteView: RouletteView?,
    val entry: RouletteViewPlayer?
)
