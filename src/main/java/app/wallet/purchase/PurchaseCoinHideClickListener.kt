/*
 * Dismisses the purchase-coin float view on tap, passing an empty string to dismiss.
 */
package app.wallet.purchase

import android.view.View
import com.lanlatix.weparty.wallet.view.floatview.PurchaseCoinFloatView

class PurchaseCoinHideClickListener(val floatView: PurchaseCoinFloatView) : View.OnClickListener {
    override fun onClick(v: View?) {
        floatView.dismiss("")
    }
}
