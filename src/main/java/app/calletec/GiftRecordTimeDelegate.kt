/*
 * Binds a date header row of the gift record list: onCreateViewHolder inflates the time layout,
 * and onBindViewHolder writes item.day through DateTimeUtils.formatDotDate into tvTime.
 */
package app.calletec

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.roomtask.help.GiftTimeItemData
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.LayoutTaskGiftRecordTimeBinding

class GiftRecordTimeDelegate : ItemViewBinder<GiftTimeItemData, BindingViewHolder<LayoutTaskGiftRecordTimeBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutTaskGiftRecordTimeBinding>, item: GiftTimeItemData) {
        holder.binding.tvTime.text = DateTimeUtils.formatDotDate(item.day)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<LayoutTaskGiftRecordTimeBinding> {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself,
        // and attaching it here would add it twice.
        return BindingViewHolder(
            LayoutTaskGiftRecordTimeBinding.inflate(
                inflater, parent, false
            )
        )
    }
}
