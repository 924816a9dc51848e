/*
 * Renders the backpack list's placeholder row. It inflates the error/empty layout into a
 * binding-backed holder, then on bind picks an icon and text from the item's emptyType: the
 * empty-list state or the network-error state.
 */
package app.backpack.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import app.backpack.item.BackpackEmptyItemData
import app.backpack.databinding.LayoutBackpackErrorEmptyBinding

/**
 * @Description:背包错误和空状态Binder
 */
class BackpackErrorEmptyBinder :
    ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = LayoutBackpackErrorEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The holder must come from onCreateViewHolder above and the item must be a
        // BackpackEmptyItemData, otherwise these casts throw ClassCastException.
        val binding = (holder as BindingViewHolder<LayoutBackpackErrorEmptyBinding>).binding
        val data = item as BackpackEmptyItemData
        // Any other emptyType leaves the view untouched, so a recycled holder keeps whatever state
        // it showed before.
        when (data.emptyType) {
            BackpackListErrorEmptyType.Empty -> binding.emptyErrorView.showState(
                com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
                com.lanlatix.frame.commonui.R.string.commonui_list_empty
            )
            BackpackListErrorEmptyType.NetError -> binding.emptyErrorView.showState(
                com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
                com.lanlatix.weparty.R.string.common_net_error
            )
            else -> {}
        }
    }
}
