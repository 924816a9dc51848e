/*
 * Renders the store list's placeholder row and picks either an empty-list message or a
 * network-error message from the item's emptyType. The holder comes from inflating the error-empty
 * layout and binding it. Each bind then calls showEmpty on the emptyErrorView with a matching
 * drawable and text resource.
 */
package app.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.store.list.StoreListErrorEmptyData
import com.lanlatix.weparty.store.databinding.LayoutStoreErrorEmptyBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.data.StoreListErrorEmptyType

class StoreErrorEmptyBinder : ItemViewBinder<StoreListErrorEmptyData, BindingViewHolder<LayoutStoreErrorEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        inflater.inflate(R.layout.layout_store_error_empty, parent, false)
            .run {
                BindingViewHolder(LayoutStoreErrorEmptyBinding.bind(this))
            }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutStoreErrorEmptyBinding>, item: StoreListErrorEmptyData) {
        // Any other emptyType falls through to the empty else branch, so showEmpty is not called
        // and the view keeps whatever it last showed.
        when (item.emptyType) {
            StoreListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showEmpty(
                    com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
                    textRes = com.lanlatix.frame.commonui.R.string.commonui_list_empty
                )
            }
            // In this case the text comes from the app module's resources, while the drawable
            // comes from the common UI module.
            StoreListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmpty(
                    com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
                    textRes = com.lanlatix.weparty.R.string.common_net_error,
                )
            }
            else -> {}
        }
    }
}
