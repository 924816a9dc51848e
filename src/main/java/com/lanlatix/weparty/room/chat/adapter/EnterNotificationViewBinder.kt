/*
 * Renders a room chat entry announcing that a user joined, for messages whose content is an enter
 * notification. The holder builds a welcome line from a string resource, either turns the "[new]"
 * marker into a tag image or strips it, and makes the user name tappable so it opens that user's
 * card through the listener. It redraws itself when the user's note name changes. The binder then
 * decides whether the say-hi button is shown.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.LinkClickableSpan as ColorClickableSpan
import android.text.style.ImageSpan as DrawableSpan
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.util.dpToPx as dp2px
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.R
import room.usercard.UserCardListener
import databinding.ItemEnterNotificationBinding
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.Message2
import resource.ResourceUtils as RR
import app.ui.visibility.hide as visibilityHide
import app.ui.visibility.show as visibilityShow
import com.lanlatix.frame.commonui.R as CR
import com.lanlatix.weparty.R as AppR

class EnterNotificationViewBinder(val l: UserCardListener) : ItemViewBinder<Message2, EnterNotificationViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ItemEnterNotificationBinding) : BindingViewHolder<ItemEnterNotificationBinding>(binding) {

        /**
         * Every step works on `notice`, the text after any tag stripping, so the indexes found
         * below match the characters in `contentBuilder`.
         */
        fun setEnterRoomText(content: EnterNotificationMsgContent) {
            val name = UserNameTextView.NameFormatter.formatName(content.uid, content.userNick, false)
            var notice = RR.getString(R.string.room_enter_welcome_message, name)
            if (!content.showNewTag) {
                // With the tag off, both "[new]" forms are stripped; the spaced form goes first, so
                // no space before the tag stays, and the bare pass catches any tag that is left.
                notice = notice.replace(" [new]", "").replace("[new]", "")
            }
            // A clickable span only receives taps when the TextView has a link movement method, so
            // the name link below needs this line.
            binding.tvEnterRoom.movementMethod = LinkMovementMethod.getInstance()
            val contentBuilder = SpannableStringBuilder(notice)
            if (content.showNewTag) {
                // The tag span covers the five characters of "[new]" starting here. If the
                // resource text has no marker, no image is added.
                val newIndex = notice.indexOf("[new]")
                if (newIndex >= 0) {
                    // A missing drawable resource throws here because of the non-null assertion.
                    val drawable = RR.getDrawable(CR.drawable.common_new_user_tag_ic)!!
                    // Fixed bounds of 42 by 15 dp size the tag image independently of the text
                    // size.
                    drawable.setBounds(0, 0, dp2px(42f), dp2px(15f))
                    contentBuilder.setSpanSafely(
                        DrawableSpan(drawable),
                        newIndex,
                        newIndex + 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // 用户名点击事件
            val index = notice.indexOf(name)
            // The index comes from the first match of the formatted name in the whole notice. If
            // the name is not found, the text is shown without a link.
            if (index >= 0) {
                val color = AppR.color.color_FFFFDC7B
                contentBuilder.setSpanSafely(
                    object : ColorClickableSpan(color) {
                        override fun onClick(widget: View) {
                            // A negative uid makes the name look tappable but do nothing.
                            if (content.uid < 0) {
                                return
                            }
                            l.onAvatarClick(content.uid)
                        }
                    },
                    index,
                    index + name.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvEnterRoom.setNormalText(contentBuilder)
            // When the note name for this uid changes, the whole text is rebuilt from the same
            // content, so the new display name and the span positions stay in step.
            binding.tvEnterRoom.setOnUserNoteNameChangeCallback(listOf(content.uid)) {
                setEnterRoomText(content)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemEnterNotificationBinding.inflate(inflater, parent, false))
    }

    /**
     * Items whose content is not an enter notification are left untouched, so the holder keeps
     * whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: Message2) {
        val content = item.content
        if (content is EnterNotificationMsgContent) {
            holder.setEnterRoomText(content)
            val isClickSayHi = content.clickSayHi

            holder.binding.let {
                // The button stays hidden in three cases: the user already said hi, the entrant is
                // the current user, or the entrant is not flagged as new. Otherwise the listener's
                // showSayHi decides.
                if (isClickSayHi || content.uid == ProfileModule.getSelfUid() || !content.showNewTag) {
                    it.ivSayHi.visibilityHide()
                } else {
                    if (l.showSayHi()) {
                        it.ivSayHi.visibilityShow()
                        // A new click listener is attached on each bind, carrying this message, so
                        // a recycled holder never acts on an earlier item.
                        val sayHiListener = SayHiClickListener(content, holder, this, item)
                        it.ivSayHi.setOnClickListener(sayHiListener)
                    } else it.ivSayHi.visibilityHide()
                }
            }
        }
    }
}
