/*
 * Opens an image preview of a custom emotion when its chat row is tapped, reading the message from
 * the holder at click time so the listener follows the row's current binding.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.util.previewImageUris
import app.ui.binding3.EffectOverlayBinding
import app.chat.message.EmotionMsgContent
import viewext.getActivity

class CustomEmotionClickListener(
    val binding: EffectOverlayBinding,
    val holder: ChatEmotionViewBinder.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = binding.root.getActivity() ?: return
        val message = holder.message ?: return
        val content = message.content as? EmotionMsgContent
        val emotionInfo = content?.sendEmotionNotify?.emotionInfo ?: return
        // Built-in emotions do nothing; a custom one is shown as a one-item list starting at index
        // 0, tagged with the sender's uid.
        if (!emotionInfo.isCustomEmotion) return
        val list = arrayListOf(ImageItem(emotionInfo.packageUrl, 0, 0, true))
        previewImageUris(activity, list.map { it.url }, 0, message.sendUid)
    }

}
