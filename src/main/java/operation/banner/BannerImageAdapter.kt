/*
 * Feeds BannerInfo entries to a RecyclerView through ItemBinderRouter, inflating one image-banner
 * layout per view and loading each entry's icon URL into it.
 */
package operation.banner

import adapter.ItemBinderRouter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import banner.BannerInfo
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import databinding.OperationItemImageBannerBinding

class BannerImageAdapter(banners: List<BannerInfo>) : ItemBinderRouter(banners) {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OperationItemImageBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        // These casts assume that every holder comes from createViewHolder and every item is a
        // BannerInfo, because createViewHolder ignores viewType.
        val bindingViewHolder = holder as BindingViewHolder<OperationItemImageBannerBinding>
        val bannerInfo = data as BannerInfo
        bindingViewHolder.binding.icon.setImageUrl(bannerInfo.icon)
    }
}
