/*
 * Flips a punishment operation's checked flag when its row is clicked, and swaps that row's check
 * icon to match the new value.
 */
package penalty.ui

import android.view.View
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import layout.binding.ItemPunishmentOperationBinding
import penalty.data.PunishmentOperationItem as PunishmentOperation

class CheckToggleClickListener(val item: PunishmentOperation, private val holder: BindingViewHolder<*>): View.OnClickListener {
    override fun onClick(v: View?) {
        // current keeps the old value, so !current is the new state. For example, an unchecked
        // item (false) becomes true and shows the selected icon.
        val current = item.checked
        item.checked = !current
        with(holder.binding as ItemPunishmentOperationBinding) {
            checkIv.setImageResource(
                if (!current) R.drawable.common_check_selected_ic
                else R.drawable.common_check_normal_ic
            )
        }
    }
}
