/*
 * Renders each video entry as a row showing its cover image and formatted duration. The whole row
 * is made a click target that returns that video through the owning activity, which the binder
 * keeps so that every listener can reach it.
 */
package videoselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import appbinding.ItemVideoSelectBinding
import videomodel.VideoItem as VideoItem2
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.videoselect.VideoSelectActivity
import java.util.Locale

class VideoSelectAdapter constructor(val activity: VideoSelectActivity) : ItemViewBinder<VideoItem2, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemVideoSelectBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: VideoItem2) {
        // The cast holds because onCreateViewHolder always returns a BindingViewHolder of this
        // binding type.
        val binding = (holder as BindingViewHolder<ItemVideoSelectBinding>).binding
        binding.coverIv.setImageUrl(
            item.url)
        // duration is in milliseconds
        val second =item.duration / 1000
        // Example: 125000 ms gives 125 s, which is shown as 2:05. Minutes are not wrapped into
        // hours.
        binding.videoDurationTv.text=String.format(
            Locale.getDefault(),
            "%d:%02d",
            second / 60,
            second % 60
        )
        // A new listener is set on each bind, so a recycled row returns its current item.
        binding.root.setOnClickListener(VideoItemClickListener(this,item))
    }
}
