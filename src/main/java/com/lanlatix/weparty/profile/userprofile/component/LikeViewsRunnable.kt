/*
 * Hides the SVGA like animation view and shows the static like image in its place.
 */
package com.lanlatix.weparty.profile.userprofile.component

import app.ui.visibility.hide
import app.ui.visibility.show

class LikeViewsRunnable(private val comp: ProfileUserBasisInfoComp) : Runnable {

    override fun run() {
        comp.binding.profileItem.svgaLike.hide()
        comp.binding.profileItem.ivLike.show()
    }
}
