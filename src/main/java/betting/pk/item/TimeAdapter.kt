/*
 * Binds each RecordTimeItemData to a single-text row whose title shows the item's time, formatted
 * by DateTimeUtils.formatDotDate. The view holder keeps only the generated binding and holds no
 * state of its own.
 */
package betting.pk.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.norvovo.binding.NorvoVoTextViewsBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import tormeren.RecordTimeItemData

class TimeAdapter : ItemViewBinder<RecordTimeItemData, BindingViewHolder<NorvoVoTextViewsBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<NorvoVoTextViewsBinding> {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = NorvoVoTextViewsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<NorvoVoTextViewsBinding>,
        item: RecordTimeItemData
    ) {
        holder.binding.titleText.text = DateTimeUtils.formatDotDate(item.time)
    }

}
