/*
 * Binds OperateItem entries to text-only rows in a list shown in a bottom dialog. Each view holder
 * remembers its item, so a click listener created once per holder can pass the current item to the
 * dialog, which must implement both OperateItemListener and BottomDialogFragment.
 */
package room.operate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.TextOnlyBinding3
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.room.micseat.operate.OperateItem
import com.lanlatix.weparty.room.micseat.operate.OperateItemListener
import resutil.getText

class OperateItemAdapter(listener: OperateItemListener) :
    ItemViewBinder<OperateItem, OperateItemAdapter.OperateItemViewHolder>() {

    /**
     * The cast throws ClassCastException if the listener is not a BottomDialogFragment.
     */
    val dialog = listener as BottomDialogFragment

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OperateItemViewHolder {
        val binding = TextOnlyBinding3.inflate(inflater, parent, false)
        val viewHolder = OperateItemViewHolder(binding)
        binding.root.setOnClickListener(OperateItemClickListener(viewHolder, this))
        return viewHolder
    }

    override fun onBindViewHolder(holder: OperateItemViewHolder, item: OperateItem) {
        // The position picks the background, so only the row at index 0 gets rounded top corners.
        holder.populate(holder.bindingAdapterPosition, item)
    }

    private fun OperateItemViewHolder.populate(
        position: Int,
        operateItem: OperateItem
    ) {
        // Stored so the click listener reads whatever item the holder shows now, since holders are
        // reused.
        item = operateItem
        binding.run {
            text.setText(operateItem.titleRes.getText())
            // The first row uses the background with rounded top corners
            val backSelect = if (position == 0) {
                com.lanlatix.frame.commonui.R.drawable.common_item_click_top_radius_12_selector
            } else {
                com.lanlatix.frame.commonui.R.drawable.common_item_click_selector
            }
            root.setBackgroundResource(backSelect)
        }
    }

    inner class OperateItemViewHolder(
        binding: TextOnlyBinding3
    ) : BindingViewHolder<TextOnlyBinding3>(binding) {
        var item: OperateItem? = null
    }
}
