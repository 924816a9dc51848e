/*
 * Renders a chat message announcing rewards obtained from a guard treasure as one styled text
 * line. The view holder builds a string with one placeholder key per reward and formats it through
 * a localized resource. It then searches the result and applies spans: a clickable nickname that
 * reports to the RoomEvent listener, a colored treasure name, a remote image over each placeholder
 * and a colored count after it. Each piece is styled only where its search finds a match.
 */
package com.lanlatix.weparty.room.chat.adapter

import databinding.ItemGuardTreasureMsgBinding
import message.ChatMessage
import message.GuardTreasureMsg
import imagespan.RemoteImageSpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import resource.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.ClickableColorSpan
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.locale.language.LanguageConfig
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.util.wrapForDisplay
import com.lanlatix.weparty.R
import com.lanlatix.weparty.brilelio.BrileLioRepository
import listener.RoomEvent
import dimen.DimenUtils

class BrileLioMsgAdapter(val listener: RoomEvent) : ItemViewBinder<ChatMessage, BrileLioMsgAdapter.BrileLioMsgViewHolder>() {

    companion object {
        /**
         * Returns 15dp converted by DimenUtils; the holder uses it as both width and height of
         * each reward image span.
         */
        fun getViewType(): Int {
            return VIEW_TYPE
        }

        // 奖励图片宽高
        private val VIEW_TYPE = DimenUtils.dp(15)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BrileLioMsgViewHolder {
        val binding = ItemGuardTreasureMsgBinding.inflate(inflater, parent, false)
        return BrileLioMsgViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BrileLioMsgViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    inner class BrileLioMsgViewHolder(binding: ItemGuardTreasureMsgBinding): BindingViewHolder<ItemGuardTreasureMsgBinding>(binding) {
        fun bindMessage(message: ChatMessage) {
            // Content of any other type returns here, leaving the text view as it was.
            val model = message.content as? GuardTreasureMsg ?: return

            val rewardStrings = ArrayList<RewardStringData>()
            val rewardsBuilder = StringBuilder()
            val rewards = model.rewards
            rewards?.forEachIndexed { i, item ->
                val key = "[reward$i]"
                val rewardCount = item.getCountDesc()
                rewardsBuilder.append(key).append(" ").append(rewardCount.wrapForDisplay())
                // Only indexes below size - 1 get a separator, so no separator follows the last
                // reward.
                if (i < rewards.size - 1) {
                    // 不是最后一个加上分隔符 阿语逗号不一样
                    when (languageManager().currentLanguage()) {
                        LanguageConfig.arabic.language -> {
                            rewardsBuilder.append("\u060c")
                        }
                        LanguageConfig.chinese.language -> {
                            rewardsBuilder.append("，")
                        }
                        else -> {
                            rewardsBuilder.append(",")
                        }
                    }
                }

                // The unwrapped count text is stored so the later span pass can search for it.
                rewardStrings.add(RewardStringData(key, item.rewardResourceUrl, rewardCount))
            }
            val treasure = BrileLioRepository.findById(model.treasureId)
            val treasureName = treasure?.localizedName(languageManager().currentLanguage())

            // Uses the localized treasure name when the repository finds one, otherwise the name
            // carried in the message.
            val contentText = ResourceUtils.getString(R.string.guard_treasure_get_rewards_msg, model.nickname, treasureName ?: model.brileLioName, rewardsBuilder.toString())
            val ss = SpannableStringBuilder(contentText)
            // 用户昵称
            if (model.nickname.isNotEmpty()) {
                // Only the first occurrence gets the click span; a nickname absent from the
                // formatted text gets none.
                val startIndex = contentText.indexOf(model.nickname)
                if (startIndex >= 0) {
                    ss.applySpan(AvatarClickSpan(model), startIndex, startIndex + model.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // 守护宝箱名称
            if (model.brileLioName.isNotEmpty()) {
                // Searches for the message's own name, so when a different localized name was
                // substituted, indexOf returns -1 and no color is applied.
                val startIndex = contentText.indexOf(model.brileLioName)
                if (startIndex >= 0) {
                    ss.applySpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFEEAB)), startIndex, startIndex + model.brileLioName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // 奖励文案颜色和图片
            for (item in rewardStrings) {
                val startIndex = contentText.indexOf(item.key)
                if (startIndex >= 0) {
                    val imageSpan = RemoteImageSpan.Builder(item.imageUrl)
                        .setSize(getViewType(), getViewType())
                        .build()
                    ss.applySpan(imageSpan, startIndex, startIndex + item.key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // Starting the search at the placeholder keeps an identical digit string earlier
                // in the text, such as inside the nickname, from being colored; a missing
                // placeholder gives -1, which is coerced to a search from 0.
                val needFind = contentText.indexOf(item.desc, startIndex.coerceAtLeast(0))
                if (needFind >= 0) {
                    ss.applySpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFDC7B)), needFind, needFind + item.desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Without LinkMovementMethod the TextView would not pass taps to the clickable
            // nickname span.
            binding.contentView.movementMethod = LinkMovementMethod.getInstance()
            binding.contentView.text = ss
        }

        /**
         * Inner so onClick can reach the adapter's listener; it passes the uid from the bound
         * message.
         */
        inner class AvatarClickSpan(private val guardMsg: GuardTreasureMsg) : ClickableColorSpan(R.color.color_FFFFEEAB) {
            override fun onClick(widget: View) {
                listener.onAvatarClick(guardMsg.uid)
            }
        }
    }

}
