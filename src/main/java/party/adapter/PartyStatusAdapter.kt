/*
 * Shows a party activity item's status info in a status view row, and gives every row the one
 * click listener passed to the constructor. Binding writes the status data, sets the callback and
 * resets the view's bound flag. Each time a row is attached to the window, its hot-persons layout
 * gets the white style and starts its wave animation.
 */
package party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.databinding.ItemPartyDetailStatusBinding
import listener.PartyActivityClickListener

class PartyStatusAdapter(private val callback: PartyActivityClickListener) :
    ItemViewBinder<PartyActivityItem, BindingViewHolder<ItemPartyDetailStatusBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemPartyDetailStatusBinding> {
        val binding = ItemPartyDetailStatusBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ItemPartyDetailStatusBinding>,
        item: PartyActivityItem
    ) {
        viewHolder.binding.partyView.bindStatusInfo(item.statusInfo)
        viewHolder.binding.partyView.partyViewCallBack = callback
        // Reset on every bind, so a reused holder starts with bound false whatever its previous
        // item left there.
        viewHolder.binding.partyView.bound = false
    }

    /**
     * Runs on each attach, not only after a bind, so a row that scrolls back into view without
     * rebinding still gets its style and wave again.
     */
    override fun onViewAttachedToWindow(viewHolder: BindingViewHolder<ItemPartyDetailStatusBinding>) {
        super.onViewAttachedToWindow(viewHolder)
        val partyView = viewHolder.binding.partyView
        partyView.binding.hotPersonsLayout.setWhiteSourceStyle()
        partyView.binding.hotPersonsLayout.playWave()
    }
}
