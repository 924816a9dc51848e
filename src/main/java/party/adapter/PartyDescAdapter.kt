/*
 * Binds a party activity description item to a single text row, showing the item's description
 * text or, when that text is empty, a default string resource.
 */
package party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyActivityDesItem
import party.binding.TextWithDividerBinding
import resource.toResString as asResString

class PartyDescAdapter: ItemViewBinder<PartyActivityDesItem, BindingViewHolder<TextWithDividerBinding>>()  {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<TextWithDividerBinding> {
        return BindingViewHolder(TextWithDividerBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<TextWithDividerBinding>,
        item: PartyActivityDesItem
    ) {
        // ifEmpty triggers only for a zero-length string, so the resource lookup runs just in that
        // case; a description of "" shows the default text, while "x" is shown as is.
        viewHolder.binding.textView.text =
            item.configInfo.description.ifEmpty {
                R.string.party_activity_desc_default.asResString()
            }
    }
}
