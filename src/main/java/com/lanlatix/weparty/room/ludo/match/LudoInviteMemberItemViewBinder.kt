/*
 * Renders LudoInviteMember items as invite rows in a multitype list, showing avatar, name and
 * selection state. One pair of rounded backgrounds is shared by all rows and chosen by isSelected.
 * Taps only hand the item to the listener; the binder never changes selection itself.
 */
package com.lanlatix.weparty.room.ludo.match

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import resource.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import databinding.ItemInviteMemberBinding
import invite.LudoInviteMember
import util.DimenUtils

class LudoInviteMemberItemViewBinder(
    private val listener: OnItemClickListener
) : ItemViewBinder<LudoInviteMember, LudoInviteMemberItemViewBinder.ViewHolder>() {

    /**
     * Created on first access, then the same Drawable instance is reused for every unselected row;
     * selectedBg works the same way.
     */
    val normalBg: Drawable by lazy {
        DrawableBuilder().rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFF0CB))
            .cornerRadius(DimenUtils.dp(8.0f)).build()
    }

    val selectedBg: Drawable by lazy {
        DrawableBuilder().rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFE9B2))
            .cornerRadius(DimenUtils.dp(8.0f)).build()
    }

    interface OnItemClickListener {
        fun onItemClick(item: LudoInviteMember)
    }

    inner class ViewHolder(binding: ItemInviteMemberBinding) :
        BindingViewHolder<ItemInviteMemberBinding>(binding) {

        fun bind(item: LudoInviteMember) {
            binding.avatarIv.setImageUrl(item.userInfo.avatarUrl)
            binding.nameView.text = item.userInfo.name
            // The marker view's selected state and the row background both follow isSelected, so
            // rebinding after it changes keeps them in step.
            binding.selectedView.isSelected = item.isSelected
            if (item.isSelected) {
                binding.root.background = selectedBg
            } else {
                binding.root.background = normalBg
            }
            val root = binding.root
            // The listener is set on every bind, replacing the previous one so a recycled row
            // reports its current item.
            root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

    override fun bind(holder: ViewHolder, item: LudoInviteMember) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = ItemInviteMemberBinding.inflate(inflater, parent, false)
        return ViewHolder(inflate)
    }
}
