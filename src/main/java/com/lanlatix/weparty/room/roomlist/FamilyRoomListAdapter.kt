/*
 * Binds one family row in a multi-type list. The holder wraps the family item layout's binding.
 * Each bind casts the untyped value to RoomFamilyItem, attaches a click listener, and fills the
 * family name and cover. It then hides all ten avatar slots and refills them from the member list.
 * Recycled holders keep the previous row's views, so the name and slot visibility are reset on
 * every bind.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import databinding.ItemRoomListFamilyBinding

class FamilyRoomListAdapter(val fragment: PopularRoomListFragment) :
    ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder<ItemRoomListFamilyBinding>(ItemRoomListFamilyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, value: Any) {
        // This unchecked cast holds only for holders made by this binder's onCreateViewHolder; any
        // other holder throws ClassCastException.
        val holder: BindingViewHolder<ItemRoomListFamilyBinding> = viewHolder as BindingViewHolder<ItemRoomListFamilyBinding>
        // The binder must be registered for RoomFamilyItem only, because any other value type
        // throws ClassCastException here.
        val item = value as RoomFamilyItem
        // A new listener is made on every bind, so a click on a recycled view carries the item it
        // now shows, not the one it first held.
        holder.binding.root.setOnClickListener(FamilyItemClickListener(this, item))
        val familyData = item.familyStarInfoData
        // With no family data or no name, the name text is left empty.
        holder.binding.tvFamilyName.text = ""
        // A null family leaves the name blank; a present family with a null name also leaves it
        // blank.
        if (familyData != null) {
            val familyName = familyData.name
            if (familyName != null) {
                holder.binding.tvFamilyName.text = familyName
            }
        }
        val faFamily = holder.binding.faFamily
        val coverUrl = familyData?.coverUrl
        val familyId = familyData?.familyId
        // When family data is absent, the cover URL and family id passed here are both null.
        faFamily.setImageUrl(coverUrl, familyId, R.drawable.bg_room_family_group_avatar_border, false)
        // Every slot starts hidden again, so a recycled row shows none of a previous family's members.
        with(holder.binding) { listOf(avFamily1, avFamily2, avFamily3, avFamily4, avFamily5, avFamily6, avFamily7, avFamily8, avFamily9, avFamily10) }
            .forEach { it.binding.root.visibility = View.INVISIBLE }
        if (familyData != null) {
            val memberInfos = familyData.memberInfos
            if (memberInfos != null) {
                // Only slots that have a member are set and shown; with three members, slots four
                // to ten stay hidden.
                for ((index, memberInfo) in memberInfos.withIndex()) {
                    // Each member's URL and uid go to the slot matching its position in
                    // memberInfos, so list order sets slot order.
                    val avatar = memberInfo.url
                    val uid = memberInfo.uid
                    // Members past the tenth are not shown.
                    when (index) {
                        // Index 0 maps to the first slot; each index up to 9 maps to the slot one
                        // higher in number.
                        0 -> {
                            holder.binding.avFamily1.setImageUrl(avatar, uid)
                        }
                        1 -> {
                            holder.binding.avFamily2.setImageUrl(avatar, uid)
                        }
                        2 -> {
                            holder.binding.avFamily3.setImageUrl(avatar, uid)
                        }
                        3 -> {
                            holder.binding.avFamily4.setImageUrl(avatar, uid)
                        }
                        4 -> {
                            holder.binding.avFamily5.setImageUrl(avatar, uid)
                        }
                        5 -> {
                            holder.binding.avFamily6.setImageUrl(avatar, uid)
                        }
                        6 -> {
                            holder.binding.avFamily7.setImageUrl(avatar, uid)
                        }
                        7 -> {
                            holder.binding.avFamily8.setImageUrl(avatar, uid)
                        }
                        8 -> {
                            holder.binding.avFamily9.setImageUrl(avatar, uid)
                        }
                        9 -> {
                            // The tenth member goes in the last avatar slot.
                            holder.binding.avFamily10.setImageUrl(avatar, uid)
                        }
                    }
                }
            }
        }
    }
}
