/*
 * Opens a video preview when a video message card is tapped. It builds a one-item list from the
 * content's URL, width and height, and passes the host binder's current uid.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.util.previewVideos
import databinding.ItemMessageVideoInBinding
import app.message.model.VideoContent
import app.ui.visibility.ViewVisibilityUtils

internal class VideoMessageClickListener(
    private val holder: BindingViewHolder<*>,
    private val item: VideoContent,
    private val host: VideoInMessageBinder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The holder's binding is cast to ItemMessageVideoInBinding, so this listener must only be attached
        // to video card holders.
        val activity =
            ViewVisibilityUtils.findActivity((holder.binding as ItemMessageVideoInBinding).root)
        // If no activity can be found from the card's root view, the tap is ignored.
        if (activity != null) {
            // Start index 0 selects the only video in the list.
            previewVideos(
                activity,
                arrayListOf(VideoItem(item.videoUrl, item.width, item.height)),
                0,
                host.currentUid
            )
        }
    }
}
