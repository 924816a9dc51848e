/*
 * Reads a parcelable gift good id from the receive-custom-id dialog's arguments into its field.
 */
package com.lanlatix.weparty.backpack.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.backpack.GiftGoodId

// Fills the dialog's fields from its arguments.
class ReceiveCustomIdDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val target = target as ReceiveCustomIdDialog
        // When arguments exist, a missing key or a value of another type sets the field to null.
        target.giftGoodId = if (target.arguments == null) target.giftGoodId else target.arguments?.getParcelable<GiftGoodId>("extra_gift_good_id") as? GiftGoodId
    }
}
