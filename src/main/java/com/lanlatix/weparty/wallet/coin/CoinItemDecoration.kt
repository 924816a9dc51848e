package com.lanlatix.weparty.wallet.coin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.dp

/**
 * Spacing of the coin tab's recharge list: a gap under every row and side margins.
 */
class CoinItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(16.dp, 0, 16.dp, 10.dp)
    }
}
