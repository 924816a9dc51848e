/*
 * Shows a section heading in the party list. It maps the item's title type to a string resource
 * and puts that text in a single text view.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import resource.ResourceUtils
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import party.binding.SingleTextBinding

class PartyTitleViewBinder : ItemViewBinder<PartyTitleItem, BindingViewHolder<SingleTextBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SingleTextBinding> {
        val binding = SingleTextBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SingleTextBinding>,
        item: PartyTitleItem
    ) {
        // The when is used as a value and has no else branch, so it must cover every
        // PartyTitleType. A newly added type will not compile until it gets a string here.
        val text = when (item.type) {
            PartyTitleType.Running -> ResourceUtils.getString(R.string.party_undergoing)
            PartyTitleType.HasSub -> ResourceUtils.getString(R.string.party_has_sub)
            PartyTitleType.Mine -> ResourceUtils.getString(R.string.party_my_activity)
            PartyTitleType.ToStart -> ResourceUtils.getString(R.string.party_to_start)
        }
        // The text is set on every bind, so a recycled heading row never keeps an old title.
        holder.binding.textView.text = text
    }
}
