package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.util.previewImages
import app.ui.binding12.EffectAvatarBinding
import extensions.activity

class EmotionClickListener(
    private val binding: EffectAvatarBinding,
    private val holder: MessageEmotionInViewBinder.ViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any missing piece (activity, bound item, parsed body or emotion content) ends the click
        // quietly.
        val activity = binding.root.activity ?: return
        val item = holder.item ?: return
        val parsedBody = item.parsedBody
        val emotionContent = parsedBody?.emotionContent ?: return
        val emotionInfo = emotionContent.toEmotionInfo()
        // Only custom emotions open a preview; others do nothing on click.
        if (emotionInfo.isCustomEmotion()) {
            // Custom emotions are previewed from their package URL as a GIF, as a single image
            // starting at index 0.
            val imageItem = ImageItem(emotionInfo.packageUrl, isGif = true)
            previewImages(activity, arrayListOf(imageItem), 0, item.sender)
        }
    }
}
