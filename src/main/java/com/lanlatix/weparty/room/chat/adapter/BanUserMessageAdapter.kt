/*
 * Renders the notice that a reported user was banned as one line of text, with the banned user's
 * name wrapped in a MemberInfoSpan. onCreateViewHolder wraps a MessageTextBinding in
 * BanUserViewHolder. onBindViewHolder picks a format string by whether a reason exists, inserts
 * the name and attaches the span. The span receives the content, the holder and this adapter.
 * showRoomMemberInfoFragment opens the member card dialog for a given uid.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.MessageTextBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.weparty.room.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import app.chat.message.BanUserByReportedMsgContent
import app.chat.message.Message2
import resource.getString

/**
 * 举报后的通知消息view binder
 *
 */
class BanUserMessageAdapter : ItemViewBinder<Message2, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MessageTextBinding.inflate(inflater, parent, false)
        return BanUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Message2) {
        holder as BanUserViewHolder
        val content = item.content
        // Any other content type returns without touching the view, so a recycled holder keeps
        // whatever text it showed before.
        if (content !is BanUserByReportedMsgContent) return

        // A null name becomes empty. The span then covers zero characters, starting wherever
        // indexOf finds the empty string.
        val userName = content.banUserName ?: ""
        val banReason = content.banReason
        // Both null and "" choose the no-reason wording, which formats only the name.
        val tips = if (banReason.isNullOrEmpty()) {
            getString(R.string.room_report_user_is_ban_no_reason, userName)
        } else {
            getString(R.string.room_report_user_is_ban, userName, content.banReason)
        }
        val span = SpannableStringBuilder(tips)
        // Takes the first occurrence. If the surrounding wording already contains the same
        // characters as the name, the span lands there instead.
        val start = tips.indexOf(userName)
        span.applySpan(
            MemberInfoSpan(content, holder, this, com.lanlatix.weparty.R.color.color_FFFFC850),
            start,
            start + userName.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val binding = holder.binding
        // Without a link movement method the TextView does not route taps to clickable spans in
        // its text.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.text = span
    }

    /**
     * Opens the member card of [uid] (the banned user whose name was tapped) by its route, with the
     * argument the chat list gives it for an avatar.
     */
    fun showRoomMemberInfoFragment(uid: Long, fragmentManager: FragmentManager) {
        (Router.getService("/room/room_member_info") as? BaseDialogFragment)?.apply {
            // If the route returns nothing or a non-dialog object, the safe cast yields null and
            // no dialog is shown.
            arguments = Bundle().apply { putLong("extra_uid", uid) }
        }?.show(fragmentManager)
    }

    inner class BanUserViewHolder(binding: MessageTextBinding) :
        BindingViewHolder<MessageTextBinding>(binding)
}
