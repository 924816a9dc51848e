/*
 * Builds and shows an anchored popup that splits a recharge product's coin total into its base
 * amount and each bonus, above a price button. The binding is inflated once, in the constructor.
 * showPopup fills every row and builds a new popup window on each call. All bonus rows go through
 * one helper that hides any row whose value is not positive.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.manager.walletManager
import databinding.PopupRechargeCoinDetailBinding
import app.format.NumberFormatter
import popup.PopupBuilder
import app.ui.visibility.hide
import androidx.core.view.isVisible
import app.ui.visibility.show
import app.coin.model.ProductInfo
import java.util.Currency
import java.util.Locale

internal class RechargeCoinDetailPopup(
    val context: Context,
    val productInfo: ProductInfo,
    val backgroundColor: Int?,
    val onRechargeClick: () -> Unit
) {
    /**
     * Null until showPopup runs, then replaced by a new builder on every call.
     */
    var popupWindow: PopupBuilder? = null
    val binding: PopupRechargeCoinDetailBinding

    init {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_recharge_coin_detail, null, false)
        binding = PopupRechargeCoinDetailBinding.bind(popupView)
    }

    fun showPopup(anchorView: View) {
        val baseCoins = productInfo.originalCoin
        val chargeReward = productInfo.chargeReward
        val svipReward = productInfo.svipReward
        val chargeRebate = productInfo.chargeRebate
        // The total adds all four parts, for example 1000 base + 100 charge reward + 50 SVIP + 20
        // rebate = 1170. Recharge points have their own row and are not added.
        val totalCoins = baseCoins + chargeReward + svipReward + chargeRebate

        binding.tvTotalCount.text = NumberFormatter.formatCount(totalCoins)
        val baseCoinsValue = productInfo.originalCoin
        updateBonusRow(baseCoinsValue, binding.layoutBaseCoin, binding.tvBaseCount)
        // The charge reward goes to the first-charge row only on a first charge, and to the
        // fixed-bonus row otherwise, so at most one of the two rows shows it.
        val firstRechargeReward =
            chargeReward.takeIf { productInfo.isFirstCharge }
        updateBonusRow(firstRechargeReward ?: 0L, binding.layoutFirstChargeBonus, binding.tvFirstChargeBonus)
        updateBonusRow(chargeRebate, binding.layoutEventGiveaway, binding.tvEventGiveaway)
        val rechargeActRebateUrl = walletManager.config?.activityUrl
        val iconImage = binding.ivEventGiveawayTips
        // The tips icon shows only when the wallet config has a non-empty activity URL. Its
        // listener gets an empty string when there is none.
        iconImage.isVisible = !rechargeActRebateUrl.isNullOrEmpty()
        iconImage.setOnClickListener(WebUrlClickListener(this, rechargeActRebateUrl ?: ""))
        val normalRechargeReward = chargeReward.takeIf { !productInfo.isFirstCharge } ?: 0L

        updateBonusRow(normalRechargeReward, binding.layoutFixedBonus, binding.tvFixedBonus)

        updateBonusRow(svipReward, binding.layoutSvipBonus, binding.tvSvipBonus)

        updateBonusRow(productInfo.chargePoints, binding.layoutRechargePoints, binding.tvRechargePoints)

        // Prices come in cents, so 499 becomes 4.99 before formatting. A failed format leaves
        // priceText null.
        val price = productInfo.priceAmountCents.toFloat() / 100
        val priceText: String? = try {
            NumberFormatter.decimalFormat.format(price)
        } catch (e: Exception) {
            null
        }
        val currencyCode = productInfo.priceCurrencyCode
        var currencySymbol: String? = null
        if (!currencyCode.isNullOrEmpty()) {
            try {
                currencySymbol = Currency.getInstance(currencyCode)?.symbol
            } catch (e: Exception) {
                // Unknown currency code: the code itself is shown instead
            }
        }
        // For 4.99 in USD this gives the price, then the symbol for the default locale, such as
        // "4.99 $". Locale.ENGLISH applies only to this format call.
        val buttonText = String.format(Locale.ENGLISH, "%s %s", priceText, currencySymbol ?: productInfo.priceCurrencyCode)
        val rechargeButton = binding.btnRecharge
        rechargeButton.setText(buttonText)
        rechargeButton.setOnClickListener(RetryClickListener(this))

        // Width is fixed at 260dp, and a null background colour falls back to 0 before the popup
        // is shown at the anchor.
        popupWindow = PopupBuilder(context, width = 260.dp).apply {
            contentView = binding.root
            this.backgroundColor = this@RechargeCoinDetailPopup.backgroundColor ?: 0
            focusable = true
            gravity = -1
            outsideTouchable = true
            elevation = 3
            cornerRadius = 12.dp
            clipToOutline = true
            dimAmount = 0.25f
            offsetY = 15
            setMargin(5f.dp, 5f.dp)
            show(anchorView)
        }
    }

    /**
     * A value of 0 or below hides its row. A value of 1500 shows "+" followed by the formatted
     * count.
     */
    companion object {
        @SuppressLint("SetTextI18n")
        private fun updateBonusRow(value: Long, row: LinearLayout, textView: AppCompatTextView) {
            if (value > 0) {
                textView.text = "+" + NumberFormatter.formatCount(value)
                row.show()
            } else {
                row.hide()
            }
        }
    }
}
