/*
 * Finishes the wrapped wallet activity whenever the view it listens to is clicked.
 */
package com.lanlatix.weparty.wallet

import android.view.View

/**
 * 关闭当前页的点击监听器
 */
internal class CloseActivityListener(val activity: WalletActivity) : View.OnClickListener {
    override fun onClick(v: View?) = with(activity) {
        finish()
    }
}
