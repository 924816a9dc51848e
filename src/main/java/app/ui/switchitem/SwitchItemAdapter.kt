/*
 * Binds CommonBottomListItem rows to a switch layout. Each bind sets the title and checked state,
 * then attaches a new SwitchChangeListener holding that item, so user toggles reach
 * checkChangedCallback with the right row.
 */
package app.ui.switchitem

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding11.SwitchItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.commonui.widget.CommonBottomListItem

class SwitchItemAdapter(val checkChangedCallback: ((Boolean, CommonBottomListItem<*>) -> Unit)?) : ItemViewBinder<CommonBottomListItem<*>, SwitchItemAdapter.SwitchViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SwitchViewHolder {
        return SwitchViewHolder(SwitchItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: SwitchViewHolder, item: CommonBottomListItem<*>) {
        with(holder.binding) {
            text.setText(item.title)
            // A null itemChecked shows the switch as off.
            toggle.isChecked = item.itemChecked ?: false
            // A new listener is created on every bind so that a recycled holder reports the item
            // it currently shows, not a previous one.
            toggle.setCheckChangedListener(SwitchChangeListener(this@SwitchItemAdapter, item))
        }
    }

    inner class SwitchViewHolder(binding: SwitchItemBinding) : BindingViewHolder<SwitchItemBinding>(binding)
}
