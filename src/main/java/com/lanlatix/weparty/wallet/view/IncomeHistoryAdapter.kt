/*
 * Binds one diamond gain or spend record to a row in a multi-type list. Each bind rewrites every
 * view it touches, so a recycled holder carries nothing over from its last item. The row shows a
 * signed amount, either a source line or the sender's gift details, the balance change and an
 * optional reason.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import wallet.ui.CurrencyBalanceFormatter
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.DiamondRecordType
import com.lanlatix.weparty.wallet.R
import databinding.LayoutIncomeHistoryItemBinding
import wallet.list.IncomeHistoryListItemData
import resource.ResourceUtils

class IncomeHistoryAdapter : ItemViewBinder<IncomeHistoryListItemData, IncomeHistoryAdapter.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = LayoutIncomeHistoryItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Several branches can set the root to GONE after the reset, so a row stays visible only if
     * both the type check and the source check pass.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: IncomeHistoryListItemData) {
        val binding = holder.binding
        binding.root.visibility = View.VISIBLE
        binding.tvTime.text = DateTimeUtils.formatDotDateTime(item.diamondRecordInfo.ts)
        when {
            item.diamondRecordInfo.type == DiamondRecordType.Reduce.value -> {
                    // For example, a Reduce record with amount 50 shows "-50", and an ADD record
                    // with amount 50 shows "+50".
                    binding.tvDiamondNum.text = "-" + item.diamondRecordInfo.amount
                }
            item.diamondRecordInfo.type == DiamondRecordType.ADD.value -> {
                    binding.tvDiamondNum.text = "+" + item.diamondRecordInfo.amount
                }
            else -> {
                    // Unknown record types collapse the whole row; visibility is reset to
                    // VISIBLE at the start of each bind, so a recycled holder shows again.
                    binding.root.visibility = View.GONE
                }
        }
        // A record with a nonzero source and a non-empty description gets the text row. Otherwise
        // only ADD records get the gift row, so a Reduce record with source 0 is hidden entirely.
        if (item.diamondRecordInfo.source != 0L && !item.diamondRecordInfo.sourceDesc.isEmpty()) {
            binding.tvSourceDesc.visibility = View.VISIBLE
            binding.llSenderGiftInfo.visibility = View.GONE
            binding.tvSourceDesc.text = item.diamondRecordInfo.channel ?: ""
        } else if (item.diamondRecordInfo.type == DiamondRecordType.ADD.value) {
            binding.tvSourceDesc.visibility = View.GONE
            binding.llSenderGiftInfo.visibility = View.VISIBLE
            binding.ivGift.setImageUrl(item.giftIcon)
            // A gift count of 3 renders as "x3".
            binding.tvGiftCount.text = "x${item.diamondRecordInfo.giftCount}"
            binding.ivSenderAvatar.setImageUrl(item.senderInfo?.url)
        } else {
            binding.root.visibility = View.GONE
        }
        CurrencyBalanceFormatter.showBalance(binding.tvBalance, item.diamondRecordInfo.diamondFrom, item.diamondRecordInfo.diamondTo, Currency.Diamond)
        val reason = item.diamondRecordInfo.reason
        // A null or empty reason hides the reason block; otherwise the reason is inserted into the
        // wallet_reason string.
        if (reason != null && reason.isNotEmpty()) {
            binding.clReason.visibility = View.VISIBLE
            binding.tvReason.text = ResourceUtils.getString(R.string.wallet_reason, reason)
        } else {
            binding.clReason.visibility = View.GONE
        }
    }

    inner class ViewHolder(binding: LayoutIncomeHistoryItemBinding) : BindingViewHolder<LayoutIncomeHistoryItemBinding>(binding)
}
