/*
 * Binds the footer row of a red-packet list and switches between an un-received hint and a spacer.
 * Each bind sets both views, so a recycled holder never keeps the previous item's state.
 */
package redpacket.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.profile.ProfileModule

import app.redpacket.data.RoomRedPacketEvent
import app.ui.binding.LayoutRedPacketBottomBinding

class RedPacketBottomAdapter : ItemViewBinder<RoomRedPacketEvent, RedPacketBottomAdapter.BottomViewHolder>() {
    /**
     * Holds the inflated footer binding for reuse.
     */
    class BottomViewHolder(binding: LayoutRedPacketBottomBinding) : BindingViewHolder<LayoutRedPacketBottomBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BottomViewHolder {
        return BottomViewHolder(LayoutRedPacketBottomBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BottomViewHolder, item: RoomRedPacketEvent) {
        // The un-received hint is only shown to the current user while the item is inactive
        if (item.active || item.roomId !=  ProfileModule.getSelfUid()) {
            holder.binding.run {
                // The hint and the spacer are always set to opposite visibilities, so exactly one
                // of them shows.
                tvUnReceiveDesc.visibility = View.GONE
                viewReceiveCompleteSpace.visibility = View.VISIBLE
            }
        } else {
            holder.binding.run {
                tvUnReceiveDesc.visibility = View.VISIBLE
                viewReceiveCompleteSpace.visibility = View.GONE
            }
        }
    }
}
