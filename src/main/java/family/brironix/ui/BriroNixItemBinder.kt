/*
 * Binds BriroNixListData entries into list rows: each row shows the item image, and its status
 * picks which of the select mark, selected border and completed label are visible. Every bind
 * attaches a new BriroNixItemClickListener, which forwards taps to the listener given to the
 * constructor unless the item is completed.
 */
package family.brironix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brironix.item.BriroNixListData
import app.ui.binding.LayoutBriroNixItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.brironix.BriroNixDialog

/**
 * BriroNixItemClickListener reads this listener through the binder, so it is fixed at construction
 * and shared by all rows.
 */
class BriroNixItemBinder(val listener: BriroNixDialog) : ItemViewBinder<BriroNixListData, BriroNixItemBinder.BriroNixViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BriroNixViewHolder {
        val binding = LayoutBriroNixItemBinding.inflate(inflater, parent, false)
        return BriroNixViewHolder(binding)
    }

    /**
     * Each branch sets all three indicator views because view holders are recycled; a branch that
     * skipped one would keep the state left by whatever item was bound there before.
     */
    override fun onBindViewHolder(holder: BriroNixViewHolder, item: BriroNixListData) {
        holder.binding.ivGift.setImageUrl(item.briroNix.img)
        // findByStatus maps the raw status; any result other than the three handled cases falls to
        // the else branch.
        val status = BriroNixStatus.findByStatus(item.briroNix.status)
        when (status) {
            // 未心愿的状态
            BriroNixStatus.UnWish -> {
                holder.binding.tvCompleted.visibility = View.GONE
                // Selection shows twice: the mark switches between selected and unselected
                // drawables, and the border is visible only while item.selected is true.
                holder.binding.ivSelectMark.visibility = View.VISIBLE
                holder.binding.ivSelectMark.setImageResource(
                    if (item.selected) R.drawable.operation_gift_wish_selected_mark_ic else R.drawable.operation_gift_wish_unselected_mark_ic
                )
                holder.binding.viewBriroNixSelectedBorder.visibility = if (item.selected) View.VISIBLE else View.GONE
            }
            // 已经有人心愿的状态
            BriroNixStatus.Wished -> {
                // 自己不显示
                if (item.uid == ProfileModule.getSelfUid()) {
                    // A wished item whose uid equals the signed-in user's uid shows no mark,
                    // border or label; anyone else's wished item is drawn the same as an unwished
                    // one.
                    holder.binding.tvCompleted.visibility = View.GONE
                    holder.binding.ivSelectMark.visibility = View.GONE
                    holder.binding.viewBriroNixSelectedBorder.visibility = View.GONE
                } else {
                    holder.binding.tvCompleted.visibility = View.GONE
                    holder.binding.ivSelectMark.visibility = View.VISIBLE
                    holder.binding.ivSelectMark.setImageResource(
                        if (item.selected) R.drawable.operation_gift_wish_selected_mark_ic else R.drawable.operation_gift_wish_unselected_mark_ic
                    )
                    holder.binding.viewBriroNixSelectedBorder.visibility = if (item.selected) View.VISIBLE else View.GONE
                }
            }
            // 已完成的状态
            BriroNixStatus.Completed -> {
                holder.binding.ivSelectMark.visibility = View.GONE
                holder.binding.viewBriroNixSelectedBorder.visibility = View.GONE
                holder.binding.tvCompleted.visibility = View.VISIBLE
            }
            else -> {
                // Unmatched statuses hide every indicator, leaving only the image.
                holder.binding.ivSelectMark.visibility = View.GONE
                holder.binding.viewBriroNixSelectedBorder.visibility = View.GONE
                holder.binding.tvCompleted.visibility = View.GONE
            }
        }
        // Creating the listener on each bind ties a tap to the item now in this row, not one bound
        // to it earlier.
        holder.binding.root.setOnClickListener(BriroNixItemClickListener(item, this))
    }

    class BriroNixViewHolder(binding: LayoutBriroNixItemBinding) : BindingViewHolder<LayoutBriroNixItemBinding>(binding)
}
