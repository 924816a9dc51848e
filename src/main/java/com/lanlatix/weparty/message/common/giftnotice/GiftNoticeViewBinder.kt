/*
 * Binds gift-notice rows in a multi-type RecyclerView list. Each GiftNoticeItem's message content
 * is parsed as JSON into a CommonMessageContent with Gson. A parse failure is logged and treated
 * as null, which hides the sender and gift views instead of failing the bind. The time and the
 * check button are set on every bind, while the avatar's profile listener is set only when parsing
 * succeeds.
 */
package com.lanlatix.weparty.message.common.giftnotice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import applog.AppLog
import app.im.session.CommonMessageContent
import databinding.ItemGiftNoticeBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.R
import message.items.GiftNoticeItem
import resource.ResourceUtils
import applog.ConsoleLogger

class GiftNoticeViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    inner class GiftNoticeViewHolder(binding: ItemGiftNoticeBinding) : BindingViewHolder<ItemGiftNoticeBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemGiftNoticeBinding.inflate(inflater, parent, false)
        return GiftNoticeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These are unchecked casts: the adapter must route only GiftNoticeItem rows with this
        // binder's holders here, or they throw ClassCastException.
        holder as GiftNoticeViewHolder
        item as GiftNoticeItem
        item.apply {
            val contentString = message.content
            val contentObject : CommonMessageContent? = try {
                val json = contentString
                // Malformed JSON makes Gson throw, and the catch below turns that into a null
                // result.
                getGson().fromJson(json, GiftNoticeDataTypeToken().getType())
            } catch (e: Exception) {
                // Console logger when configured, otherwise the default logger
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .e("tag_gson", "froJsonErrorNull, e:${e}", null)
                null
            }

            holder.binding.apply {
                tvTime.text = DateTimeUtils.formatMonthDayTime(message.createTime)
                // Avatar, id, name, count and gift image are set only on a successful parse; otherwise
                // they are hidden so a recycled holder shows none of the previous row's values.
                val contentVisibility = if (contentObject != null) View.VISIBLE else View.INVISIBLE
                avatar.visibility = contentVisibility
                tvId.visibility = contentVisibility
                tvName.visibility = contentVisibility
                tvGoodNum.visibility = contentVisibility
                ivGood.visibility = contentVisibility
                // This clears a listener a recycled holder may still carry from an earlier parsed
                // row.
                if (contentObject == null) avatar.setOnClickListener(null)
                contentObject?.let {
                    avatar.setImageUrl(it.avatar)
                    tvId.text = ResourceUtils.getString(R.string.common_short_id, it.lamaId)
                    tvName.setUser(it.uid)
                    tvGoodNum.text = "x${it.num}"
                    ivGood.setImageUrl(it.goodsImg)
                    avatar.setOnClickListener(GiftNoticeUserClickListener(holder, it))
                }
                // This is set whether or not parsing succeeded, and it is given the whole item
                // rather than the parsed content.
                btnCheck.setOnClickListener(GiftNoticeClickListener(holder, item))
            }
        }
    }
}
