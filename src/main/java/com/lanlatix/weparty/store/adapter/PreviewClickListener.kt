/*
 * Click handler that passes the bound item's goodsInfo to the binder's
 * itemListener.onPreviewClick.
 */
package com.lanlatix.weparty.store.adapter

import android.view.View
import app.store.list.StoreListItemData

class PreviewClickListener(val binder: GoodItemViewBinder, val item: StoreListItemData): View.OnClickListener {
    override fun onClick(v: View?) {
        binder.itemListener.onPreviewClick(item.goodsInfo)
    }
}
