/*
 * Posted as a Runnable to play the effect file at effectPath in the fragment's taltaTro view,
 * doing nothing once the view binding is invalid.
 */
package com.lanlatix.weparty.gift.treasure.view

import com.lanlatix.frame.ext.isViewBindingValid
import java.io.File

class PacketEffectPlayTask(
    private val fragment: TreasureGiftFragment,
    private val effectPath: String
) : Runnable {
    override fun run() {
        if (fragment.isViewBindingValid()) {
            fragment.binding.taltaTro.startPlay(File(effectPath))
        }
    }
}
