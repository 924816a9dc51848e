/*
 * Binds recharge product rows, showing each product's icon, its total coin count, a price with a
 * currency symbol and an optional badge. Both the icon and the price button lead to
 * CoinDetailClickListener, which is given this binder, the row's product and its binding. The
 * guideShown flag is shared by every row of one binder instance, so the coin-detail guide is
 * scheduled at most once, for position 0.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding9.ProfileCardBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.wallet.guide.RechargeGuide
import app.format.NumberFormatter
import wallet.list.RechargeListItemData
import app.coin.model.ProductInfo
import java.util.Currency
import java.util.Locale

class RechargeItemViewBinder(val rechargeListener: RechargeListener) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    interface RechargeListener {
        fun showCoinDetailDialog(productInfo: ProductInfo, view: View)
    }

    /**
     * This flag is never reset, so rebinding position 0 after scrolling does not schedule the
     * guide again.
     */
    private var guideShown = false

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(
            ProfileCardBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as BindingViewHolder<ProfileCardBinding>
        // The Any type parameter does not restrict items, so this throws ClassCastException if the
        // binder receives anything other than RechargeListItemData.
        val data = item as RechargeListItemData
        val productInfo = data.productInfo
        holder.binding.apply {
            // 充值商品图标
            avatarImage.setImageUrl(productInfo.coinUrl)
            // The title is the sum of four parts: for example 100 original + 10 charge reward + 5
            // svip reward + 0 rebate formats 115.
            titleText.text = NumberFormatter.formatCount(
                productInfo.originalCoin + productInfo.chargeReward + productInfo.svipReward + productInfo.chargeRebate
            )
            iconView.setOnClickListener(CoinDetailClickListener(this@RechargeItemViewBinder, productInfo, this))
            // A priceAmountCents of 499 becomes 4.99f.
            val price = productInfo.priceAmountCents.toFloat() / 100
            // A formatting exception is caught and turned into null, so the bind does not crash.
            val decimalStr = try {
                NumberFormatter.decimalFormat.format(price)
            } catch (e: Exception) {
                null
            }
            val currencyStr = productInfo.priceCurrencyCode.takeIf { !it.isNullOrEmpty() }
            // A null or empty code skips the lookup, and an unknown code makes getInstance throw.
            // In both cases the raw priceCurrencyCode is used instead, and the symbol that is
            // found depends on the default locale.
            val currencySymbol = try {
                currencyStr?.let {
                    Currency.getInstance(currencyStr).symbol
                }
            } catch (e: Exception) {
                null
            } ?: productInfo.priceCurrencyCode
            // The button reads as the price, then a space, then the symbol.
            val buttonText = String.format(Locale.ENGLISH, "%s %s", decimalStr, currencySymbol)
            actionButton.text = buttonText
            actionButton.setOnClickListener(RechargeButtonClickListener(this))
            if (productInfo.isCornerMarkOne) {
                badgeIcon.visibility = View.VISIBLE
            } else {
                badgeIcon.visibility = View.GONE
            }
            // The guide callback is registered before the runnable is queued. post runs the
            // runnable only after this bind returns.
            if (holder.bindingAdapterPosition == 0 && !guideShown) {
                guideShown = true
                RechargeGuide.onDismissCallback = GuideDismissCallback(this)
                iconView.post(
                    CoinDetailGuideRunnable(this)
                )
            }
        }
    }

}
