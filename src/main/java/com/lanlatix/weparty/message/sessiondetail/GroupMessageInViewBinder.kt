/*
 * Binds a user-card message row to its views: onCreateViewHolder inflates a UserCardBinding, and
 * onBindViewHolder fills in the time line, the avatar and a name that is looked up asynchronously,
 * then the parsed body's content, title and link. Long-press and copy listeners are attached last.
 * The activity given to the constructor is kept so that links in the content can be opened through
 * UrlRouter.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.util.UrlRouter
import app.im.session.MessageContent
import app.ui.binding12.UserCardBinding
import com.lanlatix.weparty.module.profile.data.UserInfo

class GroupMessageInViewBinder(activity: FragmentActivity) : BaseMessageAdapter<RecyclerView.ViewHolder>() {
    val groupActivity: FragmentActivity = activity

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(UserCardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        // This cast assumes the holder came from this binder's onCreateViewHolder; a holder of any
        // other type throws ClassCastException.
        val binding = (holder as BindingViewHolder<*>).binding as UserCardBinding
        val bindHolder: GroupMessageInViewBinder = this
        // The time line takes the row's current adapter position, so its display depends on where
        // the row sits in the list.
        bindTimeLine(binding.statusText, item.messageTime, holder.getAdapterPosition())
        bindAvatar(item.sender, binding.avatar)
        val listener = onAvatarClickListener
        // The name arrives through a callback; when no listener is set, or the callback gives
        // null, nameView is left unchanged.
        listener?.getMsgItemUserInfo(item.sender) { userInfo: UserInfo? ->
            if (userInfo == null) {
                return@getMsgItemUserInfo
            }
            binding.nameView.setUser(userInfo)
        }
        // Both optional views are hidden up front, so if the early return below fires, a recycled
        // row does not keep showing a previous card's title or link.
        binding.countryText.visibility = View.GONE
        binding.idText.visibility = View.GONE
        val userCard = item.parsedBody
        // With no parsed body, binding stops here, so no content, title, link or click listeners
        // are set.
        userCard != null || return@onBindViewHolder
        // Null content becomes an empty string, and tapped URLs in it go to UrlRouter with
        // groupActivity.
        binding.ageText.setLinkText(userCard.getContent().orEmpty()) { url ->
            UrlRouter.openUrl(groupActivity, url)
        }
        val title = userCard.getTitle()
        // The title shows only when it is non-empty; both null and "" keep idText hidden.
        if (title != null && title.length != 0) {
            binding.idText.visibility = View.VISIBLE
            binding.idText.setText(title)
        } else {
            binding.idText.visibility = View.GONE
        }
        val link = userCard.getLink()
        // The link follows the same rule as the title but displays in countryText.
        if (link != null && link.length != 0) {
            binding.countryText.visibility = View.VISIBLE
            binding.countryText.setText(link)
        } else {
            binding.countryText.visibility = View.GONE
        }
        binding.ageText.setOnLongClickListener(GroupMessageLongClickListener(bindHolder, item))
        // Tapping the link text hands the whole user card to CopyTextClickListener.
        binding.countryText.setOnClickListener(CopyTextClickListener(userCard, bindHolder))
    }
}
