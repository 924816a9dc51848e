/*
 * Renders the fixed family-news row in the session list. Each created holder opens the family join
 * route when clicked. When a lifecycle owner is given, it also follows the skin style to recolor
 * the name. Binding fills in the unread count, fixed texts and a local icon, and turns off
 * swiping.
 */
package com.lanlatix.weparty.message.sessionlist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.ui.binding12.ChatItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.MessageUtils
import com.lanlatix.weparty.module.skin.data.SkinColorStyle
import com.lanlatix.weparty.widget.skin.skinStyleObserveData
import resource.ResourceUtils as ResourceHelper
import resource.string
import app.im.session.SessionListFamilyNew

class FamilyNewItemViewBinder(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner?
) : ItemViewBinder<SessionListFamilyNew, FamilyNewItemViewBinder.FamilyNewViewHolder>() {

    class FamilyNewViewHolder(binding: ChatItemBinding) : BindingViewHolder<ChatItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FamilyNewViewHolder {
        val binding = ChatItemBinding.inflate(inflater, parent)
        val holder = FamilyNewViewHolder(binding)
        binding.layoutChatItem.setOnClickListener(FamilyJoinClickListener())
        /**
         * One observer is registered per created holder and lasts as long as the owner, so every
         * holder stays subscribed. Without an owner, the name keeps its layout color.
         */
        lifecycleOwner?.let { owner ->
            skinStyleObserveData.entityData.observe(owner) { entity ->
                // 按皮肤主题切换名称颜色
                when (entity.style) {
                    SkinColorStyle.DARK -> holder.binding.tvName.setTextColor(Color.WHITE)
                    // Styles other than DARK and LIGHT leave the current name color as it is.
                    SkinColorStyle.LIGHT -> holder.binding.tvName.setTextColor(Color.BLACK)
                    else -> {}
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: FamilyNewViewHolder, item: SessionListFamilyNew) {
        val count = item.count
        holder.run {
            binding.run {
                // 设置未读数
                tvMsgNum.bindDot(NumDot(count))
                // 设置名称
                tvName.text = string(R.string.family_news)
                tvMsg.text = string(R.string.family_news_message)
                // The avatar is a local drawable, passed as a URI string to the URL-based image
                // setter.
                ivAvatar.setImageUrl(ResourceHelper.drawableUri(R.drawable.family_news_ic).toString())
                // 设置时间
                tvTime.text = MessageUtils.formatMessageTime(System.currentTimeMillis())
                // Swiping is disabled for this row. The time set above is the clock at bind time,
                // not a message time, so it changes on every rebind.
                rootView.isSwipeEnable = false
            }

        }
    }
}
