/*
 * On a long press of an emotion message, opens the message operation window through binder.l, but
 * only for a custom emotion. Every other case returns false, leaving the long press unconsumed.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import app.chat.message.EmotionMsgContent

class ChatEmotionLongClickListener(
    private val holder: ChatEmotionViewBinder.ViewHolder,
    private val binder: ChatEmotionViewBinder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Returns false when no message has been stored on the holder yet.
        val message = holder.message ?: return false
        val content = message.content
        if (content !is EmotionMsgContent) return false
        content.sendEmotionNotify?.let { notify ->
            notify.emotionInfo?.let { emotion ->
                if (emotion.isCustomEmotion) {
                    binder.l.popupMessageOpWindow(v!!, message)
                    return true
                }
            }
        }
        return false
    }

}
