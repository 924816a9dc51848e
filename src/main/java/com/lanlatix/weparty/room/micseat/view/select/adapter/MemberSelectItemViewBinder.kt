/*
 * Binds SelectItem rows for the member selector list. Each holder keeps its last bound item, and a
 * click listener made in its init reads that item back on tap through the binder's
 * memberSelectListener. Binding loads the avatar from the item's url or asks the component for
 * member info. It then colours the avatar border by selection state and labels the mic seat badge.
 */
package com.lanlatix.weparty.room.micseat.view.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.view.select.HMicOnMembersSelectorComp
import databinding.GiftItemMemberSelectBinding
import resource.color as getColor
import resource.getString
import app.selection.SelectItem

class MemberSelectItemViewBinder(
    val memberInfoListener: HMicOnMembersSelectorComp,
    val memberSelectListener: HMicOnMembersSelectorComp
) : ItemViewBinder<SelectItem, MemberSelectItemViewBinder.MemberSelectViewHolder>() {

    inner class MemberSelectViewHolder(binding: GiftItemMemberSelectBinding) :
        BindingViewHolder<GiftItemMemberSelectBinding>(binding) {

        /**
         * Set on every bind and read by the click listener; it stays null until the first bind.
         */
        var selectItem: SelectItem? = null

        init {
            binding.root.setOnClickListener(MemberSelectClickListener(this, this@MemberSelectItemViewBinder))
        }
    }

    override fun onBindViewHolder(holder: MemberSelectViewHolder, item: SelectItem) {
        val data = item
        holder.selectItem = data
        val uid = data.uid
        val avatar = data.avatar
        if (avatar != null) {
            holder.binding.avatar.setImageUrl(avatar)
        } else {
            // With no avatar url on the item, member info is requested from the component with a
            // MemberInfoCallback that wraps this holder.
            memberInfoListener.getMemberInfo(uid, MemberInfoCallback(holder))
        }

        // The avatar border shows the selection state
        val hierarchy = holder.binding.avatar.hierarchy
        // Only the border colour of the existing rounding params is changed. If the hierarchy has
        // no rounding params, null is assigned back and no colour is set.
        hierarchy.roundingParams = holder.binding.avatar.hierarchy.roundingParams?.apply {
            borderColor = getColor(
                if (data.isSelected) com.lanlatix.frame.commonui.R.color.color_app_main
                else com.lanlatix.frame.commonui.R.color.transparent
            )
        }

        // Views are recycled, so drawables left from an earlier bind are cleared first.
        holder.binding.index.setCompoundDrawablesRelative(null, null, null, null)
        when (data.micIndex) {
            MicIndex.OWNER.index -> {
                holder.binding.index.text = getString(com.lanlatix.weparty.R.string.common_host)
                holder.binding.index.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_blue_radius_6_bg)
            }

            MicIndex.MIC_OFF.index -> {
                holder.binding.index.text = ""
                holder.binding.index.setBackgroundResource(com.lanlatix.frame.commonui.R.color.transparent)
            }

            MicIndex.SUPER_MIC.index -> {
                holder.binding.index.text = getString(R.string.room_super_mic_name)
                holder.binding.index.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_blue_radius_6_bg)
            }

            else -> {
                data.micIndex?.let {
                    // Seats after the super mic are shown one number lower
                    holder.binding.index.text =  if (it > MicIndex.SUPER_MIC.index) "${it - 1}" else "$it"
                    holder.binding.index.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_gray_radius_6_bg)
                }

                // A null seat index skips the let above and gets an empty, transparent badge, like
                // mic-off.
                if (data.micIndex == null) {
                    holder.binding.index.text = ""
                    holder.binding.index.setBackgroundResource(com.lanlatix.weparty.R.color.transparent)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberSelectViewHolder {
        // The row is inflated without attaching to the parent, because the RecyclerView attaches
        // it itself.
        return MemberSelectViewHolder(GiftItemMemberSelectBinding.inflate(inflater, parent, false))
    }
}
