/*
 * Forwards a click to the owning binder's recharge listener, asking it to show this product's coin
 * detail dialog anchored at the card's icon.
 */
package com.lanlatix.weparty.wallet.view

import android.view.View
import app.ui.binding9.ProfileCardBinding
import app.coin.model.ProductInfo

class CoinDetailClickListener(
    val owner: RechargeItemViewBinder,
    val productInfo: ProductInfo,
    val binding: ProfileCardBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.rechargeListener.showCoinDetailDialog(productInfo, binding.iconView)
    }
}
