/*
 * Binds one team member's avatar cell. The avatar loads from the user's url. The MVP badge image
 * appears only for the MVP. The name label appears only when the binder was built with showName.
 */
package com.lanlatix.weparty.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import pk.jalnenor.PkAvatarBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.pk.R
import team.TeamMemberItem

class WinnerTeamMemberViewBinder(val showName: Boolean) :
    ItemViewBinder<TeamMemberItem, BindingViewHolder<PkAvatarBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PkAvatarBinding> {
        val binding = PkAvatarBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PkAvatarBinding>, item: TeamMemberItem) {
        holder.binding.apply {
            // showName is fixed for each binder instance, so every cell in one list either shows
            // or hides names. GONE also frees the label's layout space.
            if (showName) {
                text.visibility = View.VISIBLE
                text.text = item.user.name
            } else {
                text.visibility = View.GONE
            }

            // isVisible true gives VISIBLE and false gives GONE, so non-MVP cells take no space
            // for the badge.
            image.isVisible = item.isMvp
            avatar.setImageUrl(item.user.url)
        }
    }
}
