/*
 * Click handler that passes the bound item's goodsInfo to the binder's itemListener.onBuyClick.
 */
package com.lanlatix.weparty.store.adapter

import android.view.View
import app.store.list.StoreListItemData

class BuyClickListener(val binder: GoodItemViewBinder, val item: StoreListItemData): View.OnClickListener {
    override fun onClick(v: View?) {
        binder.itemListener.onBuyClick(item.goodsInfo)
    }
}
