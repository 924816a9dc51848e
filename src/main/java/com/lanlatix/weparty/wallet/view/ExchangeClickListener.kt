/*
 * Forwards a tap on an exchange row to the binder's fragment, together with that row's diamond
 * config info.
 */
package com.lanlatix.weparty.wallet.view

import android.view.View
import wallet.list.ExchangeListItemData

class ExchangeClickListener(private val adapter: DiamondItemBinder, private val item: ExchangeListItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.fragment.onExchangeClick(item.diamondConfigInfo)
    }
}
