/*
 * Opens a preview of one image when its outgoing message item is clicked, passing uid along to
 * previewImageUris.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.util.previewImageUris
import databinding.ItemMessageImageOutBinding as ImageOutBinding
import app.ui.visibility.findActivity

class ImagePreviewClickListener(
    private val holder: BindingViewHolder<ImageOutBinding>,
    private val imageUrl: String,
    private val uid: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The list holds only this URL, so the preview starts at index 0, and no preview opens
        // when no activity is found.
        holder.binding.root.findActivity()?.let {
            previewImageUris(it, arrayListOf(imageUrl), 0, uid)
        }
    }

}
