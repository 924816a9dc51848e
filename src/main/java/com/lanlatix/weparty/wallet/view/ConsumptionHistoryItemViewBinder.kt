/*
 * Binds one consumption record into an image-card row of a multi-type RecyclerView list.
 * onCreateViewHolder inflates the card into a ConsumptionHistoryViewHolder. onBindViewHolder casts
 * the holder back to that type and fills in the time, the deducted amount, the balance change, the
 * channel, an optional product icon and an optional quantity.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding9.ImageCardBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.wallet.data.Currency
import wallet.list.ConsumptionHistoryListItemData
import wallet.ui.CurrencyBalanceFormatter

class ConsumptionHistoryItemViewBinder : ItemViewBinder<ConsumptionHistoryListItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ConsumptionHistoryViewHolder(
            ImageCardBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ConsumptionHistoryListItemData) {
        // This cast holds only because this binder's onCreateViewHolder creates every holder it is
        // given; a holder of another type would throw here.
        holder as ConsumptionHistoryViewHolder
        holder.binding.apply {
            footerText.text = DateTimeUtils.formatDotDateTime(item.consumeRecordInfo.recordTs)
            val consumeRecordInfo = item.consumeRecordInfo
            // The amount always shows with a leading minus, so an amount of 30 reads "-30".
            secondaryText.text = "-${consumeRecordInfo.amount}"
            CurrencyBalanceFormatter.showBalance(
                primaryText,
                consumeRecordInfo.coinFrom,
                consumeRecordInfo.coinTo,
                Currency.Coin
            )
            captionText.text = consumeRecordInfo.channel
            val url = consumeRecordInfo.productIcon
            // Visibility is set in both branches because a recycled holder keeps whatever the
            // previous row left.
            if (url.isNullOrEmpty()) {
                networkImage.visibility = View.GONE
            } else {
                networkImage.visibility = View.VISIBLE
                networkImage.setImageUrl(url)
            }
            val num = consumeRecordInfo.productNum
            // A productNum of 3 shows "x3", while zero or a negative number hides the text.
            if (num > 0) {
                tertiaryText.visibility = View.VISIBLE
                tertiaryText.text = "x$num"
            } else {
                tertiaryText.visibility = View.GONE
            }
        }
    }

    inner class ConsumptionHistoryViewHolder(binding: ImageCardBinding) : BindingViewHolder<ImageCardBinding>(binding)
}
