/*
 * Binds each cover item in the grid: it sizes the item to the shared column width, loads its image
 * and sets the selection and delete marks. A click on the whole item passes its adapter position
 * to the activity's updateSelectedCover. A click on the icon goes to CoverItemClickListener, which
 * acts only on an uploaded cover.
 */
package party.cover.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyCoverItem
import com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity
import party.binding.ImageCardBinding
import resource.ResourceUtils

class CoverAdapter(
        val listener: SelectPartyCoverActivity
) : ItemViewBinder<PartyCoverItem, BindingViewHolder<ImageCardBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageCardBinding> {
        return BindingViewHolder(ImageCardBinding.bind(inflater.inflate(R.layout.item_party_cover, parent, false)))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ImageCardBinding>, item: PartyCoverItem) {
        //修正宽度
        var lp = holder.binding.rootView.layoutParams
        // A width of zero or less, or NaN, triggers the one-time computation; the result is kept
        // until cachedItemWidth is reset.
        if (!(cachedItemWidth > 0f)) {
            val padding = ResourceUtils.dimension(R.dimen.party_cover_list_padding_horizontal)
            val space = ResourceUtils.dimension(R.dimen.party_cover_list_item_space)
            val screenWidth = ScreenUtil.getScreenWidth().toFloat()
            cachedItemWidth = (screenWidth - padding * 2f - space * 3f) / 2f
        }
        lp.width = cachedItemWidth.toInt()
        holder.binding.rootView.layoutParams = lp

        //图片
        holder.binding.imageView.let { iv ->
            iv.setImageUrl(item.cover)
            // Views are recycled, so marks left by a previous item are cleared before the branches
            // set them again.
            holder.binding.dividerView.setBackgroundResource(0)
            holder.binding.iconView.let { iconView ->
                if (item.isSelected) {
                    holder.binding.dividerView.setBackgroundResource(R.drawable.party_cover_select_bg)
                    iconView.setBackgroundResource(R.drawable.party_selected_cover_ic)
                } else {
                    holder.binding.dividerView.setBackgroundResource(0)
                    iconView.setBackgroundResource(0)
                }

                // This is checked after selection, so an uploaded cover always shows the delete
                // icon, even when it is selected.
                if (item.isUpload) {
                    iconView.setBackgroundResource(R.drawable.party_delect_cover_ic)
                }
            }
        }

        //支持点击
        holder.binding.let { binding ->
            binding.rootView.setOnClickListener(CoverRemoveClickListener(this, holder))
            // The holder is passed rather than a position, so the click reads the current
            // adapterPosition even after the list has changed.
            binding.iconView.setOnClickListener(CoverItemClickListener(item, this))
        }
    }

    companion object {

        // Item width shared by all cover items, computed once from the screen width
        var cachedItemWidth = 0f

    }

}
