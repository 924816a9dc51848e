/*
 * Opens a preview of the message's image when the view is clicked, passing the message id along;
 * if the holder's root view yields no activity, the click does nothing.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.weparty.util.previewImageUris
import app.chat.message.ChatImageMsgContent
import viewext.getActivity

class AvatarClickListener(
    private val holder: ChatImageViewBinder.ViewHolder,
    private val content: ChatImageMsgContent,
    private val messageId: Long
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.binding.root.getActivity()?.let {
            // The list holds only this message's image, so start index 0 selects it.
            previewImageUris(it,
                arrayListOf(content.imageUrl),
                0,
                messageId
            )
        }
    }
}
