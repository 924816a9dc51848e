package com.lanlatix.weparty.wallet.view.floatview

import android.view.Gravity
import android.widget.TextView
import app.wallet.purchase.PurchaseCoinNotifyItem
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.wallet.R
import resource.ResourceUtils

/**
 * The float notice that a user bought coins (MERCHANT_IM, queued by WalletManager and made through
 * WalletModule.createFloatView): the buyer with the news text; a tap closes it. When it leaves the
 * window, onSelfRemovedCallback lets the manager show the next queued notice.
 */
class PurchaseCoinFloatView(val data: PurchaseCoinNotifyItem) : BaseFloatView(data) {

    var onSelfRemovedCallback: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        val text = TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            text = ResourceUtils.getString(R.string.wallet_coin_purchase_news, data.notify.uid.toString())
            setOnClickListener { dismiss("click") }
        }
        setContentView(text)
    }

    override fun onDestroy() {
        super.onDestroy()
        onSelfRemovedCallback?.invoke()
        onSelfRemovedCallback = null
    }
}
