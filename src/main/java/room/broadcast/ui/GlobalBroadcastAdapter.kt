/*
 * Binds each RoomBroadcastItem to a SwitchItemBinding row that shows its text and enabled state.
 * Every bind installs a new SwitchCheckListener holding the item, this adapter and the holder, so
 * a user toggle flips the item, refreshes its row and reports the itemId and the new state through
 * selectedCallBack.
 */
package room.broadcast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.SwitchItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import room.broadcast.RoomBroadcastItem

class GlobalBroadcastAdapter(
    val selectedCallBack: (String, Boolean) -> Unit,
) : ItemViewBinder<RoomBroadcastItem, GlobalBroadcastAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(binding: SwitchItemBinding) :
        BindingViewHolder<SwitchItemBinding>(binding)

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        item: RoomBroadcastItem,
    ) {
        holder.binding.apply {
            labelText.text = item.text
            // The switch is set before the new listener is installed, and the listener ignores
            // changes that are not from the user.
            switchButton.isChecked = item.isEnabled
            // A new listener on every bind ties the switch to the item now bound, not to whatever
            // a recycled holder showed before.
            switchButton.setCheckChangedListener(SwitchCheckListener(item, this@GlobalBroadcastAdapter, holder))
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val itemBinding = SwitchItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(itemBinding)
    }
}
