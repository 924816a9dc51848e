package com.lanlatix.weparty.message.sessiondetail

import android.util.Size
import android.view.View
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.message.R
import kotlinx.coroutines.withContext

/**
 * Decodes the chat bubble image from its url and applies it on the ui dispatcher,
 * but only if the view is still tagged with the same url.
 */
internal suspend fun loadMsgBubbleBg(bubbleUrl: String, view: View, onSuccess: (() -> Unit)?) {
    val chatBubbleBitmap = imageService.decodeBitmap(
        bubbleUrl,
        Size(120f.dp, 120f.dp)
    )
    // The tag is read after decoding, since a recycled view may have been rebound to another url
    // while the decode ran; a mismatch drops the bitmap.
    val preBubbleUrl = view.getTag(R.id.tag_msg_bubble_bg) as? String
    if (preBubbleUrl == bubbleUrl)
        // The view is only touched on the ui dispatcher.
        withContext(Dispatcher.uiDispatcher) {
            applyMsgBubbleBg(view, chatBubbleBitmap, onSuccess)
        }
}
