/*
 * Binds recharge-record list items into rows that reuse a profile-header layout, with one view
 * holder per row. onCreateViewHolder inflates the binding, and onBindViewHolder hands each item to
 * onBinding. onBinding first hides the id text, avatar and stats block, then fills the row
 * according to the payment status. Only successful records show the coin change, the bonus
 * breakdown and a channel or payment description. Payment type, order fields, timestamp, balance
 * and reason are filled for every status, and the opening resets keep a recycled row from showing
 * an earlier record's views.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.PayStatus
import com.lanlatix.weparty.module.wallet.data.PayType
import com.lanlatix.weparty.wallet.R
import app.format.NumberFormatter
import resource.ResourceUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import app.ui.binding9.ProfileHeaderBinding
import wallet.list.RechargeHistoryListItemData
import wallet.ui.CurrencyBalanceFormatter.showBalance

class RechargeHistoryViewBinder :
  ItemViewBinder<RechargeHistoryListItemData, RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = ProfileHeaderBinding.inflate(inflater, parent, false)
    val viewHolder =  RechargeHistoryViewHolder(binding)
    return viewHolder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RechargeHistoryListItemData) {
    // The cast holds because onCreateViewHolder in this binder only returns
    // RechargeHistoryViewHolder.
    holder as RechargeHistoryViewHolder
    holder.onBinding(item)
  }

  class RechargeHistoryViewHolder(binding: ProfileHeaderBinding) :
    BindingViewHolder<ProfileHeaderBinding>(binding) {

    companion object {
      @SuppressLint("SetTextI18n")
      fun showBonusAmount(amount: Long, view: View, tv: TextView) {
        // Only strictly positive amounts show a row: 1200 shows the formatted count with a leading
        // plus. Zero or a negative amount hides the row and leaves the label's old text in place.
        if (amount > 0) {
          tv.text = "+${NumberFormatter.formatCount(amount)}"
          view.show()
        } else {
          view.hide()
        }
      }
    }

    @SuppressLint("SetTextI18n")
    fun onBinding(item: RechargeHistoryListItemData) {
      // These views are shown only by the Success branch, so they start hidden on every bind.
      binding.idText.isVisible = false
      binding.avatarImage.isVisible = false
      val statsBlock = binding.statsBlock
      statsBlock.root.hide()

      val resultData = item.rechargeRecordInfo
      // Status is matched against each PayStatus value, and any unmatched status falls to the else
      // branch, which clears the description.
      when(resultData.status) {
        PayStatus.Failed.value -> {
          val errorCodeText = if(resultData.errorCode.isNullOrEmpty()) {
            ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.common_failed)
          } else {
            // The elvis fallback only satisfies nullability, since the empty and null cases were
            // already handled above.
            ResourceUtils.getString(R.string.wallet_pay_failed, resultData.errorCode ?: "")
          }
          binding.bioText.text = errorCodeText
        }
        PayStatus.Pending.value -> {
          binding.bioText.text = ResourceUtils.getString(R.string.wallet_wait_for_pay)
        }
        PayStatus.Success.value -> {
          binding.idText.isVisible = true
          binding.avatarImage.isVisible = true
          // A positive value gets an explicit plus (50 becomes "+50"), while a negative value
          // already carries its minus sign and zero shows as "0".
          binding.idText.text = if(resultData.goldCoins > 0) "+${resultData.goldCoins}" else "${resultData.goldCoins}"

          val extraInfo = resultData.extraInfo
          if (extraInfo == null) {
            statsBlock.root.hide()
          } else {
            statsBlock.root.show()

            // 基础金币
            val baseCoin = extraInfo.originalCoin
            showBonusAmount(baseCoin, statsBlock.rowOne, statsBlock.fansLabel)

            // 充值奖励：金币
            // 是否首冲
            val isFirstCharge = extraInfo.isFirstCharge
            // First and regular recharge rewards both read chargeReward but go to different rows.
            // The unused row is hidden explicitly because showBonusAmount only touches the row it
            // is given.
            if (isFirstCharge) {
              statsBlock.rowFour.hide()
              // 首冲
              val chargeReward = extraInfo.chargeReward
              showBonusAmount(chargeReward, statsBlock.rowThree, statsBlock.giftLabel)
            } else {
              statsBlock.rowThree.hide()
              // 充值赠送
              val chargeReward = extraInfo.chargeReward
              showBonusAmount(chargeReward, statsBlock.rowFour, statsBlock.levelLabel)
            }

            val chargeRebate = extraInfo.chargeRebate
            showBonusAmount(chargeRebate, statsBlock.rowTwo, statsBlock.followLabel)

            // svip奖励
            val svipReward = extraInfo.svipReward
            showBonusAmount(svipReward, statsBlock.rowFive, statsBlock.likesLabel)
          }

          // 支付渠道
          if (resultData.channel.isNullOrEmpty()) {
            if (resultData.paymentType == PayType.SellCoins.value) {
              // 卖出金币
              val fromOtherUser = resultData.goldCoins > 0
              val resString = if (fromOtherUser) ResourceUtils.getString(R.string.wallet_recharge_from_others)
                else ResourceUtils.getString(R.string.wallet_recharge_for_others)
              binding.bioText.text = resString
            } else if (resultData.paymentType == PayType.FromOfficial.value) {
              binding.bioText.text = ResourceUtils.getString(R.string.wallet_coins_from_official)
            } else {
              // For example, currency "USD" and amount 5 give "USD 5", which is inserted into the
              // cost string. That whole string is then coloured with the main app colour.
              if (resultData.currency.isNotEmpty() && resultData.amount > 0) {
                val text = "${resultData.currency} ${resultData.amount}"
                val destText = ResourceUtils.getString(R.string.wallet_cost, text)
                val builder = SpannableStringBuilder(destText)
                builder.applySpan(
                  ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_app_main)),
                  start = 0, end = destText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.bioText.text = builder
              } else {
                binding.bioText.text = ""
              }
            }
          } else {
            binding.bioText.text = resultData.channel
          }
        }
        else -> {
          binding.bioText.text = ""
        }
      }

      // The raw paymentType value is shown as is, whatever the status.
      binding.levelText.text = resultData.paymentType

      // An empty order id hides its line, so a recycled row cannot keep another record's id.
      if (resultData.orderId.isEmpty()) {
        binding.followText.isVisible = false
      } else {
        binding.followText.isVisible = true
        binding.followText.text = ResourceUtils.getString(R.string.wallet_order_id, resultData.orderId)
      }

      if (resultData.orderNumber.isEmpty()) {
        binding.fansText.isVisible = false
      } else {
        binding.fansText.isVisible = true
        binding.fansText.text = ResourceUtils.getString(R.string.wallet_order_number, resultData.orderNumber)
      }

      // The record timestamp ts is formatted as a dotted date and time.
      binding.tagText.text = DateTimeUtils.formatDotDateTime(resultData.ts)

      // Shows the coin balance moving from coinsFrom to coinsTo.
      showBalance(
        binding.nameText,
        fromValue = resultData.coinsFrom,
        toValue = resultData.coinsTo,
        Currency.Coin,
      )

      if (resultData.reason.isNullOrEmpty()) {
        binding.layout.isVisible = false
      } else {
        binding.layout.isVisible = true
        // The non-null assertion rests on the isNullOrEmpty check just above.
        binding.likesText.text = ResourceUtils.getString(R.string.wallet_reason, resultData.reason!!)
      }
    }

  }
}
