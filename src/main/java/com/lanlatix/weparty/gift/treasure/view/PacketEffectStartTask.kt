/*
 * Posted as a Runnable to hide the fragment's static packet effect view, skipped once the
 * fragment's view binding is invalid.
 */
package com.lanlatix.weparty.gift.treasure.view

import com.lanlatix.frame.ext.isViewBindingValid
import app.ui.visibility.ViewVisibilityUtils

class PacketEffectStartTask(private val fragment: TreasureGiftFragment) : Runnable {
    override fun run() {
        if (fragment.isViewBindingValid()) {
            ViewVisibilityUtils.hide(fragment.binding.packetEffectStaticView)
        }
    }
}
