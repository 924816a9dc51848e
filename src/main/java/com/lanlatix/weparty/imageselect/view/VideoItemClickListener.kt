/*
 * A tap on a video cell ends selection at once, passing the video's path and uri with
 * MediaType.VIDEO to finishWithResult.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.View
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.VideoInfo

class VideoItemClickListener(private val adapter: VideoItemViewBinder,private val item: VideoInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.activity.finishWithResult(item.filePath, item.uri, -1, MediaType.VIDEO)
    }
}
