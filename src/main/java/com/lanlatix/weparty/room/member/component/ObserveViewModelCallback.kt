/*
 * Reacts to each new decor by storing its URL on comp and hiding the filling view. Svga, mp4 and
 * tcmp4 URLs go to the animation view, and other URLs go to the image view, each with a callback
 * bound to that URL. A null or empty URL hides both views.
 */
package com.lanlatix.weparty.room.member.component

import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardDecor
import app.ui.visibility.hide
import viewext.isMp4File
import viewext.isSvgaFile
import viewext.isTcmp4File
import app.ui.visibility.show

internal class ObserveViewModelCallback(
    private val comp: BackgroundStyleComp
) : (RoomMemberInfoCardDecor) -> Unit {
    override fun invoke(decor: RoomMemberInfoCardDecor) {
        val decorUrl = decor.subResourceUrl
        // This stored URL is the one reported in the background scan's error log.
        comp.bgUrl = decorUrl
        val binding = comp.binding
        val vFilling = binding.vFilling
        val imageView = binding.imageView
        val animView = binding.animView
        // Hidden first so a color applied for an earlier URL does not stay visible.
        hide(vFilling)
        if (decorUrl != null && decorUrl.isNotEmpty()) {
            if (decorUrl.isSvgaFile() || decorUrl.isMp4File() || decorUrl.isTcmp4File()) {
                animView.listener = BackgroundAnimCallback(comp, decorUrl)
                show(animView)
                animView.config = comp.animExtra
                animView.setFile(decorUrl)
            } else {
                show(imageView)
                imageView.setImageUrl(decorUrl, BackgroundImageLoadCallback(comp, decorUrl))
            }
        } else {
            imageView.let { hide(it) }
            animView.let { hide(it) }
        }
    }
}
