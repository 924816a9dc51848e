/*
 * Opens the video preview for an outgoing video message. On a tap, it wraps the message's URL,
 * width and height in a one-item VideoItem list and starts at index 0 for the given uid.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import binding.ItemMessageVideoOutBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.util.previewVideos
import app.message.model.VideoContent
import app.ui.visibility.findActivity

class VideoClickListener(
    private val holder: BindingViewHolder<*>,
    private val video: VideoContent,
    private val myUid: Long,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The holder must be built on ItemMessageVideoOutBinding. Only its root is used, to find
        // the activity.
        val binding = holder.binding as ItemMessageVideoOutBinding
        // If no activity is found, no preview opens.
        binding.root.findActivity()?.previewVideos(arrayListOf(VideoItem(video.videoUrl, video.width, video.height)), 0,  myUid)
    }
}
