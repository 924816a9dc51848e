package com.lanlatix.weparty.message.sessiondetail

import android.graphics.Bitmap
import android.view.View
import com.lanlatix.weparty.module.level.svip.NinePatchBuilder
import app.torbetia.SvipChatBackgrounds

/**
 * Builds a nine-patch background from the chat bubble bitmap and sets it on the view.
 * Nothing is changed when there is no bitmap.
 */
internal fun applyMsgBubbleBg(view: View, chatBubbleBitmap: Bitmap?, onSuccess: (() -> Unit)?) {
    val res = view.context.resources
    // A failed decode leaves the current background and skips onSuccess.
    if (chatBubbleBitmap == null) return
    val ninePatch = chatBubbleBitmap.let {
        NinePatchBuilder(res, it).run {
            xDivs.add(35)
            // Each stretch range is added as a start and an end, so 37 + 1 makes the horizontal
            // range cover pixels 35 through 37 inclusive.
            xDivs.add(37 + 1)
            yDivs.add(30)
            // Likewise, 32 + 1 makes the vertical range cover pixels 30 through 32.
            yDivs.add(32 + 1)
            padding.set(SvipChatBackgrounds.ids[0], SvipChatBackgrounds.ids[1], SvipChatBackgrounds.ids[2], SvipChatBackgrounds.ids[3])
            build()
        }
    }
    view.background = ninePatch
    onSuccess?.invoke()
}
