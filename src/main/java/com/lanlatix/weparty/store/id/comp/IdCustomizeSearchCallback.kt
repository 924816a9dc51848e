/*
 * Applies the result of an ID customize search to the form. Success hides the count, shows the
 * detail panel with the ID, the cost and duration of the full-price option, and a buy button bound
 * to that result. A failure for an already sold or invalid ID shows the count, a matching hint and
 * hides the panel; any other failure leaves the form unchanged.
 */
package com.lanlatix.weparty.store.id.comp

import androidx.core.view.isVisible
import com.lanlatix.weparty.module.store.data.GoodAlreadySold
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.GoodInvalid
import com.lanlatix.weparty.store.R
import resource.ResourceUtils as StringResources
import app.common.base.Result2 as Result

internal class IdCustomizeSearchCallback(private val comp: IdCustomizeComp) : (Result<GoodIdInfo>) -> Unit {
    override fun invoke(result: Result<GoodIdInfo>) {
        if (result is Result.Success) {
            val data = result.data
            val binding = comp.binding

            binding.countText.isVisible = false
            binding.hintText.text = StringResources.getString(R.string.store_id_can_customize)
            binding.detailBinding.apply {
                rootLayout.isVisible = true
                goodIdText.text = data.goodId.toString()
                // Only the option with discount 100 is shown; if none exists, the price and
                // duration texts keep whatever they held before.
                val customizePrice = data.prices.find {
                    it.discount == 100
                }
                if (customizePrice != null) {
                    goldCoinsText.text = customizePrice.price.toString()
                    // duration is in milliseconds, shown as 30-day months
                    durationText.text = StringResources.getString(com.lanlatix.weparty.R.string.common_month_num, (customizePrice.duration / (1000L * 60 * 60 * 24 * 30)).toInt())
                }
                btnText.text = StringResources.getString(R.string.store_buy)
                // The listener gets this search's data, so buying acts on the ID just shown.
                btnText.setOnClickListener(BuyIdClickListener(comp, data))
            }
        }
        else if (result is Result.Failed) {
            val error = result.error
            if (error is GoodAlreadySold) {
                // 已售卖
                val binding = comp.binding
                binding.countText.isVisible = true
                binding.hintText.text = StringResources.getString(R.string.store_id_has_been_customize)
                binding.detailBinding.rootLayout.isVisible = false
            }
            else if (error is GoodInvalid) {
                // 无效
                val binding = comp.binding
                binding.countText.isVisible = true
                binding.hintText.text = StringResources.getString(R.string.store_id_can_not_sell)
                binding.detailBinding.rootLayout.isVisible = false
            }
        }
    }
}
