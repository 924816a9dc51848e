/*
 * Renders a new-user gift chat message as a row from the official account, whose title names the
 * receiver and lists each gift as an icon followed by its count. update first builds gift text out
 * of placeholders such as "[gift0]" plus count strings, then formats it with the receiver's name
 * into a string resource. It then searches the formatted result for the name and each placeholder
 * and count to attach spans: a clickable coloured span on the name, an image span on each
 * placeholder, and a coloured span on each count. Content of any other type only gets the user
 * header.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import room.usercard.UserCardListener
import app.ui.binding3.ChatMemberInfoBinding
import app.chat.message.Message2
import app.chat.message.NewUserGiftMsgContent
import resource.ResourceUtils
import textspan.DraweeImageSpan as ImageUrlSpan

/**
 * medalListener supplies the header user's marks, and l is read by AvatarClickableSpan3 through
 * this binder.
 */
class NewUserGiftMessageViewBinder(
    val l: UserCardListener,
    val medalListener: RoomMemberMarkListener
) :
    ItemViewBinder<Message2, NewUserGiftMessageViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Message2) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ChatMemberInfoBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    /**
     * Inner, so update can reach the binder's listeners and pass the binder itself to
     * AvatarClickableSpan3.
     */
    inner class ViewHolder(binding: ChatMemberInfoBinding) : BindingViewHolder<ChatMemberInfoBinding>(binding) {

        fun update(message: Message2) {
            // The gift message is shown as coming from the official account
            val userInfo = UserInfo.createOfficialUserInfo()
            binding.apply {
                chatMemberInfoView.bindUser(userInfo)
                // Marks are applied from the callback whenever it runs; they are not returned
                // here.
                medalListener.getUserProfileMarkList(userInfo.uid, userInfo.tagIds) { marks ->
                    chatMemberInfoView.setMarks(marks)
                }
            }
            when (val content = message.content) {
                is NewUserGiftMsgContent -> {

                    val builder = StringBuilder()
                    // The trailing space belongs to name, so it is also covered by the clickable
                    // span; for example, a formatted name Ann gives "@Ann ".
                    val name = "@${TextFormatUtils.formatName(content.receiver.name)} "
                    val sList = mutableListOf<GiftStringData>()
                    // giftName is the joined gift text, or an empty string when giftList is null;
                    // an empty list also yields an empty string from the builder.
                    val giftName: String? = content.giftList?.let { rewardsDetailData ->
                        rewardsDetailData.forEachIndexed { index, data ->
                            val giftIconString = "[gift$index]"
                            val giftCountString = data.getCountDesc()
                            builder.append("$giftIconString ${TextFormatUtils.formatName(giftCountString)}")
                            // Separators go only between gifts: with three gifts they follow
                            // indexes 0 and 1. AR and ZH each use their own comma character, and
                            // every other language uses the ASCII comma.
                            if (index < rewardsDetailData.size - 1) {
                                builder.append(
                                    when (App.instance.languageManager.languageCode) {
                                        Language.AR.code -> "\u060c"
                                        Language.ZH.code -> "\uff0c"
                                        else -> ","
                                    }
                                )
                            }
                            // The placeholder, icon URL and count are kept so that spans can be
                            // placed once the final text is known.
                            sList.add(
                                GiftStringData(
                                    giftIconString,
                                    data.rewardResourceUrl,
                                    giftCountString
                                )
                            )
                        }
                        builder.toString()
                    } ?: ""
                    // Where the name and gift text land is decided by the resource, so the spans
                    // below are located with indexOf rather than with offsets recorded while
                    // building.
                    val giftMessage = ResourceUtils.getString(
                        R.string.room_receive_new_user_gift_message,
                        name,
                        giftName
                    )

                    binding.titleView.apply {
                        // Without this movement method, the clickable name span would not receive
                        // taps.
                        movementMethod = LinkMovementMethod.getInstance()
                        val spannable = SpannableStringBuilder(giftMessage)

                        // If the formatted text does not contain the name, start is -1 and no
                        // click span is added.
                        val start = giftMessage.indexOf(name, 0, false)
                        if (start >= 0) {
                            spannable.safeSetSpan(
                                AvatarClickableSpan3(
                                    this@NewUserGiftMessageViewBinder,
                                    content,
                                    com.lanlatix.weparty.R.color.color_FFFFDC7B
                                ),
                                start,
                                start + name.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        sList.forEach { s ->
                            val giftIconStart = giftMessage.indexOf(s.giftIconString, 0, false)
                            val iconUrl = s.iconUrl
                            if (giftIconStart >= 0 && iconUrl != null) {
                                // A gift without an icon URL gets no icon span; its count is still
                                // coloured below.
                                // Transparent placeholder of the icon size until the image is loaded
                                val placeholder = ColorDrawable(0)
                                // The placeholder needs bounds to take up space, and giftIconSize
                                // keeps the line layout the same once the image loads.
                                placeholder.setBounds(0, 0, giftIconSize, giftIconSize)
                                val iconSpan = ImageUrlSpan(iconUrl, placeholder, 0, 0)
                                // point sets the span to a giftIconSize square, and the
                                // placeholder bounds are then reset from it so that both sizes
                                // agree.
                                iconSpan.point.set(giftIconSize, giftIconSize)
                                iconSpan.placeholderDrawable.setBounds(0, 0, iconSpan.point.x, iconSpan.point.y)
                                spannable.safeSetSpan(
                                    iconSpan,
                                    giftIconStart,
                                    giftIconStart + s.giftIconString.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            }
                            // Searching from the gift's own placeholder colours the right text
                            // when counts repeat: with two gifts of count "1", the second search
                            // starts at "[gift1]" and skips the first gift's "1". If the
                            // placeholder is missing, the search starts at 0.
                            val giftCountStringStart = giftMessage.indexOf(s.giftCountString, if (giftIconStart >= 0) giftIconStart else 0, false)
                            if (giftCountStringStart >= 0) {
                                spannable.safeSetSpan(
                                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDC7B)),
                                    giftCountStringStart,
                                    giftCountStringStart + s.giftCountString.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        text = spannable
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Computed once from 15dp when the companion is first used, and then shared by every
         * holder.
         */
        val giftIconSize = ScreenUtil.dpToPx(15f)
    }
}
