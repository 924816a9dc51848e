/*
 * Handles taps on an incoming emotion message by opening an image preview, only for custom
 * emotions. It reads the message from the holder at click time, so a recycled holder previews
 * whichever item it currently shows.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.util.previewImageUris
import databinding.ItemMessageEmotionInBinding
import app.ui.visibility.findActivity

class EmotionClickListener(
    private val binding: ItemMessageEmotionInBinding,
    private val holder: MessageEmotionInViewBinder.ViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing activity, item or emotion content ends the click without any effect.
        val activity = findActivity(binding.root) ?: return
        val item = holder.item ?: return
        val parsedBody = item.parsedBody
        val emotionContent = parsedBody?.getEmotionContent() ?: return
        val emotionInfo = emotionContent.toEmotionInfo()
        if (emotionInfo.isCustomEmotion) {
            val imageItem = ImageItem(emotionInfo.packageUrl, zoomGif = true)
            // The preview gets a one-element list, so start index 0 is its only entry.
            previewImageUris(activity, arrayListOf(imageItem.url), 0, item.sender)
        }
    }
}
