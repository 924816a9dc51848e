/*
 * Binds the add-friend row of a multi-type list: it inflates LayoutAddFriendItemBinding, and on
 * each bind it asks the owning CoupleFragment whether isUserSelf() holds. Only when it does is
 * tvAdd shown and a FriendAddClickListener, built with this adapter, set on the row root.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.LayoutAddFriendItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.data.CoupleSpaceItem
import com.lanlatix.weparty.couple.fragment.CoupleFragment

class AddFriendAdapter(
    val listener: CoupleFragment
): ItemViewBinder<CoupleSpaceItem,RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AddFriendViewHolder {
        return AddFriendViewHolder(LayoutAddFriendItemBinding.inflate(inflater,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CoupleSpaceItem) {
        (holder as AddFriendViewHolder).let {
            // GONE rather than INVISIBLE, so a hidden tvAdd takes no space in the row.
            if (listener.isUserSelf()) {
                it.binding.tvAdd.visibility = View.VISIBLE
            } else {
                it.binding.tvAdd.visibility = View.GONE
            }
            if (listener.isUserSelf()) {
                // Inside let the holder is it, so this here is the adapter, not the view holder.
                it.binding.root.setOnClickListener(FriendAddClickListener(this))
            }
        }
    }

    /**
     * Adds nothing to BindingViewHolder; onBindViewHolder casts the generic holder back to this
     * type to reach binding.
     */
    class AddFriendViewHolder(binding: LayoutAddFriendItemBinding): BindingViewHolder<LayoutAddFriendItemBinding>(binding)

}
