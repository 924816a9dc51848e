/*
 * Decodes the bubble image at a fixed 120dp square, then checks that the view's tag still holds
 * this URL. If it does, it builds a nine-patch from the bitmap on the UI dispatcher, using fixed
 * divs and padding, and sets it as the view background.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.util.Size
import android.view.View
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.level.svip.NinePatchBuilder
import com.lanlatix.weparty.room.R
import app.torbetia.SvipChatBackgrounds
import kotlinx.coroutines.withContext

suspend fun setMsgBubbleBg(bubbleUrl: String, view: View) {
    val decodeSize = Size(
        ScreenUtil.dpToPx(120f),
        ScreenUtil.dpToPx(120f)
    )
    val bitmap = com.lanlatix.frame.image.imageService.decodeBitmap(
        bubbleUrl,
        decodeSize
    )
    // Decoding suspends, so a recycled view may now carry another URL. A null tag also fails the
    // equality check and returns.
    val tag = view.getTag(R.id.tag_msg_bubble_bg)
    if (tag != bubbleUrl) {
        // 同一条消息是复用的View, 机会有复用的时候不做任何处理
        return
    }
    withContext(Dispatcher.uiDispatcher) {
        val res = view.context.resources
        // If decoding fails, the current background is left unchanged.
        bitmap ?: return@withContext

        val ninePatchBuilder: NinePatchBuilder = NinePatchBuilder(res, bitmap)
        // These div values are fixed numbers, while the decode size in pixels depends on screen
        // density.
        ninePatchBuilder.xDivs.add(35)
        ninePatchBuilder.xDivs.add(38)
        ninePatchBuilder.yDivs.add(30)
        ninePatchBuilder.yDivs.add(33)
        ninePatchBuilder.padding.set(
            SvipChatBackgrounds.ids[0], // left
            SvipChatBackgrounds.ids[1], // top
            SvipChatBackgrounds.ids[2], // right
            SvipChatBackgrounds.ids[3] // bottom
        )
        view.background = ninePatchBuilder.build()
    }
}
