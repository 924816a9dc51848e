/*
 * Handles a long press on an emotion message bubble. It reads the holder's current item, lets only
 * custom emotions through, and passes the bubble view and item to the binder's listener.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.BaseMessageAdapter
import databinding.ItemMessageEmotionInBinding

class MessageEmotionLongClickListener(
    val holder: MessageEmotionInViewBinder.ViewHolder,
    val binder: MessageEmotionInViewBinder,
    val binding: ItemMessageEmotionInBinding
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val item = holder.item
        if (item != null) {
            // Only custom emotions react to a long press
            val emotion = item.parsedBody?.getEmotionContent()
            // Returns false, leaving the press unconsumed, when the body, emotion content or
            // emotion info is missing or the emotion is not custom.
            emotion?.toEmotionInfo()?.isCustomEmotion == true || return false
            val activity = binder.onAvatarClickListener
            if (activity != null) {
                val bubble = binding.flEmotion
                activity.onMessageBubbleClick(bubble, item)
            }
            // The press counts as consumed even when no listener is registered.
            return true
        }
        return false
    }
}
