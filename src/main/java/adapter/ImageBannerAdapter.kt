package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * Banner pages that each show one image, filling the page: the items are image urls.
 */
class ImageBannerAdapter(urls: List<String>) : ItemBinderRouter(urls) {

    private class ImageHolder(val image: NetworkImageView) : RecyclerView.ViewHolder(image)

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = NetworkImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(image)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        (holder as ImageHolder).image.setImageUrl(data as? String)
    }
}
