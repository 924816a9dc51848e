/*
 * Renders one renewal price option in the customize-gift dialog's list. It shows the coin amount
 * and the duration in whole months and marks the selected row. Taps on unselected rows are passed
 * to the dialog through onMoneyInfoSelect.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.gift.data.GiftCustomizeMoneyItemData
import com.lanlatix.weparty.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.weparty.module.gift.data.CustomGiftRenewData
import databinding.ItemCustomizeGiftPostponeMoneyBinding
import resource.getString

class PostponeMoneyItemViewBinder(val listener: CustomizeGiftOperationDialog) :
    ItemViewBinder<GiftCustomizeMoneyItemData, PostponeMoneyItemViewBinder.PostponeMoneyViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PostponeMoneyViewHolder {
        val binding =
            ItemCustomizeGiftPostponeMoneyBinding.inflate(inflater, parent, false)
        return PostponeMoneyViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PostponeMoneyViewHolder,
        item: GiftCustomizeMoneyItemData
    ) {
        holder.binding.apply {
            // Setting root.isSelected to the item flag lets selected-state backgrounds follow the
            // data, and the check icon is shown only for the selected row.
            root.isSelected = item.isSelected
            if (item.isSelected) {
                ivSelected.visibility = View.VISIBLE
            } else {
                ivSelected.visibility = View.GONE
            }
            // The duration below is cut down to whole months, so 2,592,000 seconds shows 1 and
            // 5,000,000 seconds also shows 1.
            val renewInfo = item.renewInfo
            tvMoney.text = renewInfo.coin.toString()
            // time is in seconds; one month counts as 30 days
            tvTime.text = getString(
                R.string.common_month_num, (renewInfo.time * 1000 / 30 / 24 / 60 / 60 / 1000).toInt()
            )
            // The listener is set again on every bind, so it always captures the current item and
            // its renewInfo.
            root.setOnClickListener {
                // Tapping the row that is already selected does nothing, so the dialog hears only
                // about changes to a different option.
                if (item.isSelected) {
                    return@setOnClickListener
                }
                listener.onMoneyInfoSelect(renewInfo)
            }
        }
    }

    class PostponeMoneyViewHolder(binding: ItemCustomizeGiftPostponeMoneyBinding) :
        BindingViewHolder<ItemCustomizeGiftPostponeMoneyBinding>(
            binding
        )

    /**
     * Callback contract that receives the chosen CustomGiftRenewData.
     */
    interface OnMoneyInfoSelectListener {
        fun onMoneyInfoSelect(info: CustomGiftRenewData)
    }
}
