/*
 * Renders one GoodIdPrice per row in a RecyclerView price list, showing its selection state,
 * discount badge, coin price and length in months. The binder creates the view holder, fills it on
 * each bind and attaches a DiscountPriceClickListener, which forwards the tap to the fragment held
 * in listener.
 */
package store.discount.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import resource.resString
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.store.data.GoodIdPrice
import com.lanlatix.weparty.store.id.IdBuyFragment
import store.databinding.ItemIdDiscountPriceBinding

class DiscountPriceBinder(val listener: IdBuyFragment): ItemViewBinder<GoodIdPrice, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = BindingViewHolder(
        ItemIdDiscountPriceBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: GoodIdPrice) {
        // The cast relies on onCreateViewHolder always building a BindingViewHolder for this
        // binding type.
        val binding = (holder as BindingViewHolder<ItemIdDiscountPriceBinding>).binding
        binding.root.isSelected = item.isSelected
        // A discount of 100 means full price, so the badge stays hidden.
        binding.offLayout.isVisible = item.discount != 100
        // The badge shows the reduction, not the share paid: a discount of 80 displays 20.
        binding.offPercent.text = com.lanlatix.weparty.R.string.common_percent.resString(100 - item.discount)
        binding.goldCoins.text = item.price.toString()
        // duration is in milliseconds; 2592000000 ms = 30 days
        binding.duration.text = com.lanlatix.weparty.R.string.common_month_num.resString((item.duration / 2592000000L).toInt())
        // Each bind creates a fresh listener holding this row's item, so a recycled view reports
        // the item it now shows.
        binding.root.setOnClickListener(DiscountPriceClickListener(this, item))
    }

    interface OnItemClickListener {
        fun onItemClick(data: GoodIdPrice)
    }
}
