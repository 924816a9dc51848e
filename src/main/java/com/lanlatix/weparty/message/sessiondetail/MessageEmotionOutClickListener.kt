/*
 * Handles a tap on an outgoing emotion message. It finds the hosting activity from the bound root
 * view and reads the holder's current message. It opens an image preview only for custom emotions.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.util.previewImageUris
import com.lanlatix.weparty.message.databinding.ItemMessageEmotionOutBinding
import app.ui.visibility.ViewVisibilityUtils

class MessageEmotionOutClickListener(
    private val binding: ItemMessageEmotionOutBinding,
    private val holder: MessageEmotionOutViewBinder.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = ViewVisibilityUtils.findActivity(binding.root)
        if (activity != null) {
            val currentItem = holder.currentItem
            // Returns early when the holder has no current item, so a tap on an unbound row does
            // nothing.
            val msgItem = currentItem ?: return
            val body = msgItem.parsedBody
            val imageUrl = body?.getEmotionContent()?.toEmotionInfo() ?: return
            // Non-custom emotions fall through with no action; a custom one previews a single
            // image at index 0.
            if (imageUrl.isCustomEmotion) {
                val images = arrayListOf(ImageItem(imageUrl.packageUrl, zoomGif = true).url)
                previewImageUris(activity, images, 0, ProfileModule.getSelfUid())
            }
        }
    }
}
