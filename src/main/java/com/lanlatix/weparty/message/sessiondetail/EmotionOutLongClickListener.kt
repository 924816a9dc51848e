/*
 * Handles long presses on outgoing emotion messages. For custom emotions only, it passes the
 * emotion frame and the bound item to the binder's avatar click listener.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.databinding.ItemMessageEmotionOutBinding

class EmotionOutLongClickListener(
    private val holder: MessageEmotionOutViewBinder.ViewHolder,
    private val binder: MessageEmotionOutViewBinder,
    private val binding: ItemMessageEmotionOutBinding,
): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // A missing item, body or emotion content returns false, so the press is not consumed.
        val item = holder.currentItem ?: return false
        val body = item.parsedBody ?: return false

        val emotionContent = body.getEmotionContent() ?: return false
        val emotionInfo = emotionContent.toEmotionInfo()
        if (!emotionInfo.isCustomEmotion) {
            return false
        }

        binder.onAvatarClickListener?.let {
            it.onMessageBubbleClick(binding.flEmotion, item)
        }
        // The press is consumed even when no listener is set.
        return true
    }
}
