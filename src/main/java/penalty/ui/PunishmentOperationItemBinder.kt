/*
 * Binds punishment operation items into rows of a multi-type RecyclerView list. Each row shows the
 * item's text and a check icon, and a click toggles the item's checked flag through
 * CheckToggleClickListener. The flag lives on the item rather than the view, so it outlasts row
 * recycling.
 */
package penalty.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import layout.binding.ItemPunishmentOperationBinding
import penalty.data.PunishmentOperationItem as PunishmentOperation

class PunishmentOperationItemBinder : ItemViewBinder<PunishmentOperation, RecyclerView.ViewHolder>() {
    /**
     * The row is inflated with attachToParent false, because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder<ItemPunishmentOperationBinding>(ItemPunishmentOperationBinding.inflate(inflater, parent, false))

    /**
     * The icon mirrors item.checked on every bind, so recycled rows never keep a stale check
     * state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PunishmentOperation) {
        // The cast relies on the holder having been created by onCreateViewHolder above; any other
        // holder type throws ClassCastException.
        with (holder as BindingViewHolder<*>) {
            (binding as ItemPunishmentOperationBinding).descTv.text = item.text
            with (binding) {
                checkIv.setImageResource(
                    if (item.checked) R.drawable.common_check_selected_ic
                    else R.drawable.common_check_normal_ic
                )
                // A new listener on each bind ties the click to the item shown now, so a recycled
                // row never toggles the item it showed before.
                root.setOnClickListener(CheckToggleClickListener(item, holder))
            }
        }
    }
}
