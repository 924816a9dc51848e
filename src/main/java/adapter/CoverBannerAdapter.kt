package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * The pages of the profile header banner: one cover image (url) per page, filling the page.
 */
class CoverBannerAdapter(covers: List<String>) : ItemBinderRouter(covers) {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = NetworkImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        (holder.itemView as NetworkImageView).setImageUrl(data as String, 0)
    }
}
