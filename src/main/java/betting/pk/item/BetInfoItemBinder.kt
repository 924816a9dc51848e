/*
 * Binds bet-info rows in a multi-type RecyclerView list: onCreateViewHolder inflates the row
 * binding and wraps it in a BindingViewHolder, and onBindViewHolder fills it from a
 * BetInfoItemData. The constructor's showShadow flag applies to every row, while the item's
 * package type decides whether a remaining-days label is shown; image and count are always set.
 */
package betting.pk.item

import app.norvovo.binding.LayoutNorvoVoBetInfoItemBinding
import tormeren.BetInfoItemData
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.backpack.PackageItemType
import android.view.LayoutInflater
import android.view.ViewGroup

class BetInfoItemBinder(val showShadow: Boolean, val itemConfig: CloseListener?) :
    ItemViewBinder<BetInfoItemData, BindingViewHolder<LayoutNorvoVoBetInfoItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LayoutNorvoVoBetInfoItemBinding> {
        val binding = LayoutNorvoVoBetInfoItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutNorvoVoBetInfoItemBinding>, item: BetInfoItemData) {
        // Set anew on each bind, with a listener built around this binder.
        holder.binding.root.setOnClickListener(CloseClickListener(this))
        // Both branches set visibility because recycled holders keep the state of the row they
        // last showed.
        if (showShadow) {
            holder.binding.ivShadow.show()
        }else{
            holder.binding.ivShadow.hide()
        }
        val packageItemType = PackageItemType.fromType(item.info.type)
        // Maps package type to a code: EXP gives 1, GIFT 2, anything else 0; e.g. an EXP item
        // hides tvRemainTime, while any other type shows it with a day count.
        when (packageItemType) {
            PackageItemType.EXP -> 1
            PackageItemType.GIFT -> 2
            else -> 0
        }.let { type ->
            val info = item.info
            // EXP and GIFT items have no remaining time to show
            when (type) {
                1, 2 -> holder.binding.tvRemainTime.hide()
                else -> {
                    holder.binding.tvRemainTime.show()
                    holder.binding.tvRemainTime.text =
                        resource.ResourceUtils.getString(
                            com.lanlatix.frame.commonui.R.string.commonui_days,
                            DateTimeUtils.toDaysCeil(info.remainTime * 1000L)
                        )

                }
            }
            holder.binding.ivImg.setImageUrl(info.imageUrl)
            holder.binding.tvCount.text = resource.ResourceUtils.getString(com.lanlatix.weparty.R.string.common_count, info.count)
        }
    }
}
