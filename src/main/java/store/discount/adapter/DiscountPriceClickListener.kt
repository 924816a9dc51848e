/*
 * Forwards a tap on a price row to the binder's fragment, passing the item captured at bind time.
 */
package store.discount.adapter

import android.view.View
import com.lanlatix.weparty.module.store.data.GoodIdPrice

class DiscountPriceClickListener(
    val owner: DiscountPriceBinder,
    val price: GoodIdPrice
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener.onItemClick(price)
    }
}
