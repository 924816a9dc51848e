/*
 * Renders video cells. Each cell has an asynchronously loaded thumbnail, an m:ss duration label,
 * and a tap listener that finishes selection. The inner holder remembers in coverUri the uri it
 * last requested. updateThumb skips reloading when the same uri is bound again. The load callback
 * checks coverUri again, so a thumbnail that arrives after the holder was reused for another video
 * is dropped.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.model.VideoInfo
import com.lanlatix.weparty.imageselect.viewmodel.MediaSelectViewModel
import app.ui.binding11.VideoItemBinding
import java.util.Locale

class VideoItemViewBinder(val activity: ImageSelectActivity, val viewModel: MediaSelectViewModel) : ItemViewBinder<VideoInfo, VideoItemViewBinder.VideoItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoItemViewHolder {
        val root = inflater.inflate(R.layout.item_video, parent, false)
        val binding = VideoItemBinding.bind(root)
        return VideoItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoItemViewHolder, item: VideoInfo) {
        holder.updateThumb(item.uri)
        //时长
        val info = item
        // Duration is treated as milliseconds, and integer division drops the remainder. For
        // example, 125900 becomes 125 s, which is 2 min 5 s and shows as "2:05".
        val duration = info.duration / 1000
        val durationM = duration / 60
        val durationS = duration % 60
        // Seconds are padded to two digits, and minutes are not split into hours, so 3725 s shows
        // "62:05".
        holder.binding.durationTv.text = String.format(Locale.getDefault(), "%d:%02d", durationM, durationS)
        //点击事件
        holder.binding.root.setOnClickListener(VideoItemClickListener(this, item))
    }

    /**
     * Declared inner so the holder can reach the binder's viewModel.
     */
    inner class VideoItemViewHolder(binding: VideoItemBinding) : BindingViewHolder<VideoItemBinding>(binding) {
        /**
         * Starts null, so the first bind of a holder always starts a load.
         */
        var coverUri: String? = null

        fun updateThumb(uri: String) {
            if (coverUri != uri) {
                coverUri = uri
                // The old bitmap is cleared at once, so the previous video's cover is not shown
                // while the new one loads.
                binding.coverIv.setImageUrl(null)
                viewModel.loadThumb(AppManager.appContext, uri) { thumb ->
                    // ignore a thumbnail that arrives after the holder was rebound
                    if (coverUri == uri) {
                        binding.coverIv.setImageBitmap(thumb)
                    }
                }
            }
        }
    }
}
