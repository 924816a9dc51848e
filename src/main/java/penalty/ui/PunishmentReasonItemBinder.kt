/*
 * Binds punishment reason items into a single-choice list whose selection is the activity's
 * punishmentReasonType, not a flag on each item. On bind, a row is selected when its reasonType
 * equals that value. A click, via PunishmentReasonClickListener, sets the value and refreshes the
 * adapter so all rows rebind.
 */
package penalty.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.superadmin.userpenalty.UserPenaltyActivity
import layout.binding.ItemPunishmentReasonBinding
import penalty.data.PunishmentReasonItem as PunishmentReason

class PunishmentReasonItemBinder(val activity: UserPenaltyActivity) : ItemViewBinder<PunishmentReason, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder<ItemPunishmentReasonBinding>(ItemPunishmentReasonBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PunishmentReason) {
        with(holder as BindingViewHolder<*>) {
            val binding = binding as ItemPunishmentReasonBinding
            binding.reasonTv.text = item.text
            // Two items with the same reasonType would both show as selected.
            val selected = activity.punishmentReasonType == item.reasonType
            // Both the text view and the root get the selected state, so state_selected drawables
            // on either reflect the choice.
            binding.reasonTv.isSelected = selected
            binding.root.isSelected = selected
            binding.root.setOnClickListener(PunishmentReasonClickListener(this@PunishmentReasonItemBinder, item))
        }
    }
}
