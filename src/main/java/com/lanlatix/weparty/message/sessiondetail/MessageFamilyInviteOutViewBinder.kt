/*
 * Binds family-invite rows sent by the current user. Each bind sets the time line, the user's own
 * avatar and an invite text built from the user's own name. The whole row is made clickable: a tap
 * asks the host callback to open the family home for the current family id and the user's own uid.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.setSafeClickListener
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import databinding.ItemMessageFamilyInviteOutBinding
import com.lanlatix.weparty.message.BaseSessionDetailMessageBinder.OnMessageOperationCallback
import resource.ResourceUtils
import app.im.session.MessageContent

internal class MessageFamilyInviteOutViewBinder constructor(listener: OnMessageOperationCallback) : BaseMessageAdapter<RecyclerView.ViewHolder>() {
    /**
     * The callback must also be a BaseActivity, otherwise construction throws ClassCastException.
     */
    val host: BaseActivity = listener as BaseActivity

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemMessageFamilyInviteOutBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        holder as BindingViewHolder<ItemMessageFamilyInviteOutBinding>
        val binding = holder.binding
        bindTimeLine(binding.tvTimeLine, item.messageTime, holder.adapterPosition)

        bindAvatar(ProfileModule.getSelfUid(), binding.ivAvatar)
        // If the self profile is not loaded, the name slot is filled with an empty string.
        binding.tvInviteText.text = ResourceUtils.getString(R.string.message_family_invite_text, ProfileModule.getSelfInfo()?.name ?: "")

        // familyId is read once per bind and captured by the click lambda. A later change in
        // FamilyModule is only picked up on the next bind.
        val familyId = FamilyModule.familyId
        // The cast back succeeds because host is the same object passed in as the callback.
        binding.root.setSafeClickListener { (host as OnMessageOperationCallback).goFamilyHome(familyId, ProfileModule.getSelfUid()) }
    }
}
