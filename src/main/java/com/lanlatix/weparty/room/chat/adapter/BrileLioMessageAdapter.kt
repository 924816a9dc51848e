/*
 * Builds the styled chat line announcing a treasure-box reward. Reward entries become placeholder
 * tokens plus count text, which are put into a localized template, and spans are then laid over
 * the result: a click span on the user name, a highlight color on the box name, a remote icon in
 * place of each token and a separate color on each count. Every span is placed by searching the
 * finished template text, so it only appears when the substituted piece occurs verbatim in that
 * text.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import room.usercard.UserCardListener
import databinding.ItemMessageGuardTreasureGuardResultBinding
import drawee.DraweeSpan
import app.chat.message.BrileLioGetRewardMsgContent
import app.chat.message.Message2 as Message
import resource.ResourceUtils as StringResources

class BrileLioMessageAdapter(
    val chatFragment: UserCardListener
) : ItemViewBinder<Message, BrileLioMessageAdapter.BrileLioViewHolder>() {

    companion object {
        /**
         * Edge length used for both the width and height of every reward icon span.
         */
        val drawableSize = ScreenUtil.dpToPx(15)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BrileLioViewHolder {
        return BrileLioViewHolder(ItemMessageGuardTreasureGuardResultBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BrileLioViewHolder, item: Message) {
        // Content of any other type skips the whole bind, so the holder keeps whatever text it
        // showed before.
        val messageContent = item.content as? BrileLioGetRewardMsgContent

        if (messageContent != null) {
            // Filled in step with the text builder, so entry i records the token "[reward i]", its
            // icon URL and the raw count text that is later searched for in the final message.
            val rewardStringList = mutableListOf<RewardStringData>()
            // For two rewards with counts A and B in a language other than Arabic or Chinese, this
            // yields "[reward0] A,[reward1] B", with each count passed through formatName. A null
            // reward list yields an empty string.
            val rewardString = messageContent.rewardList?.let { rewardList ->
                StringBuilder().let { builder ->
                    rewardList.forEachIndexed { index, data ->
                        val countDesc = data.getCountDesc()
                        // 遍历所有数需要替换成 drawable 的文本
                        builder.append("[reward${index}] ").append(TextFormatUtils.formatName(countDesc))

                        // 如果是最后一项，就不需要添加逗号
                        if (index < rewardList.size - 1) {
                            // The separator follows the app language: Arabic comma for Arabic,
                            // full-width comma for Chinese, ASCII comma otherwise. None is added
                            // after the last entry.
                            val currentLanguage = App.instance.languageManager.languageCode
                            if (currentLanguage == Language.AR.code) { // 阿拉伯语
                                builder.append("\u060c")
                            } else if (currentLanguage == Language.ZH.code) { // 中文
                                builder.append("\uff0c")
                            } else {
                                builder.append(",")
                            }
                        }

                        rewardStringList.add(
                            RewardStringData(
                                rewardIconString = "[reward${index}]",
                                iconUrl = data.rewardResourceUrl,
                                rewardCountString = countDesc
                            )
                        )
                    }
                    builder.toString()
                }
            }.orEmpty()

            val boxLevel = messageContent.boxLevel

            val statusInfo = BrileLioModule.getStatusInfo(boxLevel)

            // The localized name from the box-level status info takes precedence; boxName goes
            // into the template only when no status info or name is found.
            val name = statusInfo?.getName(App.instance.languageManager.languageCode)
            // 原始文本
            val originalMessage = StringResources.getString(R.string.guard_treasure_get_rewards_msg, messageContent.userName, name ?: messageContent.boxName, rewardString)

            // 开始逐段变更文本的颜色、大小、样式
            val spannable = SpannableStringBuilder(originalMessage)

            // 昵称是需要点击事件的
            if (messageContent.userName.isNotEmpty()) {
                // Only the first occurrence gets the click span. If the name text does not appear
                // in the formatted message, no click span is added.
                val index = originalMessage.indexOf(messageContent.userName)
                if (index >= 0) {
                    SpannableExt.applySpan(spannable, AvatarClickableSpan2(this, messageContent, R.color.color_FFFFEEAB), index, index + messageContent.userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // The highlight applies only where the raw boxName text occurs, which may not happen
            // when a localized status name was used instead.
            if (messageContent.boxName.isNotEmpty()) {
                val index = originalMessage.indexOf(messageContent.boxName)
                if (index >= 0) {
                    SpannableExt.applySpan(spannable, ForegroundColorSpan(StringResources.getColor(R.color.color_FFFFEEAB)), index, index + messageContent.boxName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // 设置所有后缀数字以及图标
            rewardStringList.forEach {
                var start = 0
                // 颜色需要独立设置
                val index = originalMessage.indexOf(it.rewardIconString)
                if (index >= 0) {
                    start = index
                    SpannableExt.applySpan(
                        spannable,
                        DraweeSpan.Builder(it.iconUrl)
                            .setLayout(drawableSize, drawableSize)
                            .setPlaceHolderImage(ColorDrawable(0))
                            .build(),
                        index,
                        index + it.rewardIconString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Searching from the token position makes a repeated count, such as two rewards
                // both "x1", color the copy after its own icon rather than the first one in the
                // string. If the token was not found, the search starts at 0.
                val digitIndex = originalMessage.indexOf(it.rewardCountString, start)
                if (digitIndex >= 0) {
                    SpannableExt.applySpan(spannable, ForegroundColorSpan(StringResources.getColor(R.color.color_FFFFDC7B)), digitIndex, digitIndex + it.rewardCountString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // LinkMovementMethod is required for the clickable name span to receive taps.
            holder.binding.msg.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.msg.text = spannable
        }
    }

    inner class BrileLioViewHolder(binding: ItemMessageGuardTreasureGuardResultBinding) :
        BindingViewHolder<ItemMessageGuardTreasureGuardResultBinding>(binding)
}
