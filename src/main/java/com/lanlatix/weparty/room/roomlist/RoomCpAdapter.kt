/*
 * Renders the CP card in a multi-type list. The holder wraps an inflated StarCpBinding, and each
 * bind routes card taps to the fragment through CpClickListener. It then binds the couples in the
 * item's cpStarInfoData to the two avatar views.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import app.ui.binding3.StarCpBinding

class RoomCpAdapter(val l: PopularRoomListFragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(StarCpBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
       val vh = (holder as BindingViewHolder<StarCpBinding>)
       // Every tap on the card reaches onRoomCpClick, whatever couples the item holds.
       vh.binding.root.setOnClickListener(CpClickListener(this))
        val data = item as RoomCPData
        // When cpStarInfoData or its couples list is null, this bind leaves both avatars
        // untouched.
        data.cpStarInfoData?.couples?.let {
            // The first couple goes to rightAvatar and each later one to leftAvatar; with couples
            // [a, b, c], the right avatar shows a and the left ends on c.
            it.forEachIndexed { index, couple ->
                if(index == 0){
                    vh.binding.rightAvatar.bindCoupleUser(couple)
                }else{
                    vh.binding.leftAvatar.bindCoupleUser(couple)
                }
            }
        }
    }
}
